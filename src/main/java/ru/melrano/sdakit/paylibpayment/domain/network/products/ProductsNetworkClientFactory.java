/*
 * Creates the products network client for Dagger. The constructor stores four injected providers
 * plus a fixed URL path provider, and each get call pulls one value from every provider and builds
 * a new ProductsNetworkClientImpl from them.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.products;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

public final class ProductsNetworkClientFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        // Arguments follow the order url paths, network client, app info, JSON format, logger,
        // matching the implementation's constructor.
        return new ProductsNetworkClientImpl(urlPathProvider.get(), networkClientProvider.get(), appInfoProvider.get(), jsonProvider.get(), loggerFactoryProvider.get());
    }

    public final Provider<ProductsUrlPathProvider> urlPathProvider;

    public final Provider<NetworkClientImpl> networkClientProvider;

    public final Provider<AppInfoProvider> appInfoProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The URL path provider is fixed to the shared ProductsUrlPathProviderFactory. The four parameters map in
     * order to client, app info, JSON format and logger.
     */
    public ProductsNetworkClientFactory(Provider networkClientProvider, Provider appInfoProvider, Provider jsonProvider, Provider loggerFactoryProvider) {
        this.urlPathProvider = ProductsUrlPathProviderFactory.InstanceHolder.INSTANCE;
        // The raw Provider parameters are unchecked, so each must supply the type of the field it
        // fills, or get fails with ClassCastException.
        this.networkClientProvider = networkClientProvider;
        this.appInfoProvider = appInfoProvider;
        this.jsonProvider = jsonProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }
}
