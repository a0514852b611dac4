package ru.melrano.sdakit.paylibpayment.domain.network.products;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

/**
 * Each get() returns a new ProductsNetworkClientImpl, typed through the repository binding. It
 * takes one value from each provider.
 */
public final class ProductsRepositoryFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        ProductsUrlPathProvider productsUrlPathProvider = this.sourceProvider.get();
        NetworkClientImpl networkClient = this.dataProvider.get();
        AppInfoProvider appInfoProvider = this.infoProvider.get();
        JsonStringFormat jsonStringFormat = this.jsonProvider.get();
        PaylibLoggerFactory paylibLoggerFactory = this.loggerFactoryProvider.get();
        ProductsNetworkClientImpl productsNetworkClientImpl = new ProductsNetworkClientImpl(productsUrlPathProvider, networkClient, appInfoProvider, jsonStringFormat, paylibLoggerFactory);
        return productsNetworkClientImpl;
    }

    public final Provider<ProductsUrlPathProvider> sourceProvider;

    public final Provider<NetworkClientImpl> dataProvider;

    public final Provider<AppInfoProvider> infoProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The URL path provider is fixed to the shared ProductsApiFactory. The four parameters map in
     * order to client, app info, JSON format and logger.
     */
    public ProductsRepositoryFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.sourceProvider = ProductsApiFactory.InstanceHolder.INSTANCE;
        this.dataProvider = provider;
        this.infoProvider = provider2;
        this.jsonProvider = provider3;
        this.loggerFactoryProvider = provider4;
    }
}
