/*
 * Stateless factory that gives a new ProductsUrlPathProvider on each get(). It is reached through
 * the single InstanceHolder.INSTANCE.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.products;

public final class ProductsUrlPathProviderFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new ProductsUrlPathProvider();
    }

    public static final class InstanceHolder {
        public static final ProductsUrlPathProviderFactory INSTANCE = new ProductsUrlPathProviderFactory();
    }
}
