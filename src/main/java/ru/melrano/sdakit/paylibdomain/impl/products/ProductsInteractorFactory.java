/*
 * Builds a ProductsInteractor on demand from two providers, one for the products network client
 * and one for the logger factory, pulling a value from each every time get() is called.
 */
package ru.melrano.sdakit.paylibdomain.impl.products;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.impl.di.DomainToolsComponent;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.network.products.ProductsNetworkClient;

/**
 * Dagger factory for creating instances of {@link ProductsInteractor}
 */
public final class ProductsInteractorFactory implements Factory {

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public final Provider<ProductsNetworkClient> productsNetworkClientProvider;

    /**
     * The network client source must be the component's nested ProductsNetworkClientProvider,
     * while the logger source is accepted as a plain Provider.
     */
    public ProductsInteractorFactory(
            DomainToolsComponent.ProductsNetworkClientProvider productsNetworkClientProvider,
            Provider loggerFactoryProvider
    ) {
        this.productsNetworkClientProvider = productsNetworkClientProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public final Object get() {
        // Returns a fresh interactor on each call; any sharing of instances comes from the
        // providers passed in, not from this factory.
        return new ProductsInteractor(
                productsNetworkClientProvider.get(),
                loggerFactoryProvider.get()
        );
    }
}
