package ru.melrano.sdakit.paylibpayment.domain.network.products;

/**
 * Has no state, so one shared instance is enough. Each get() still creates a fresh
 * ProductsUrlPathProvider.
 */
public final class ProductsApiFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        ProductsUrlPathProvider productsUrlPathProvider = new ProductsUrlPathProvider();
        return productsUrlPathProvider;
    }

    public static final class InstanceHolder {
        public static final ProductsApiFactory INSTANCE = new ProductsApiFactory();
    }
}
