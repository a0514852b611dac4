package ru.melrano.sdakit.paylibpayment.domain.network.purchases;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

/**
 * Each get() returns a new PurchasesNetworkClientImpl. It draws one value from each provider, in
 * constructor argument order.
 */
public final class PurchasesRepositoryFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        PurchasesUrlPathProvider purchasesUrlPathProvider = this.sourceProvider.get();
        NetworkClientImpl networkClient = this.dataProvider.get();
        AppInfoProvider appInfoProvider = this.infoProvider.get();
        JsonStringFormat jsonStringFormat = this.jsonProvider.get();
        PaylibLoggerFactory paylibLoggerFactory = this.loggerFactoryProvider.get();
        PurchasesNetworkClientImpl purchasesNetworkClientImpl = new PurchasesNetworkClientImpl(purchasesUrlPathProvider, networkClient, appInfoProvider, jsonStringFormat, paylibLoggerFactory);
        return purchasesNetworkClientImpl;
    }

    public final Provider<PurchasesUrlPathProvider> sourceProvider;

    public final Provider<NetworkClientImpl> dataProvider;

    public final Provider<AppInfoProvider> infoProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The URL path provider always comes from the shared PurchasesApiFactory. The four parameters
     * map in order to client, app info, JSON format and logger.
     */
    public PurchasesRepositoryFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.sourceProvider = PurchasesApiFactory.InstanceHolder.INSTANCE;
        this.dataProvider = provider;
        this.infoProvider = provider2;
        this.jsonProvider = provider3;
        this.loggerFactoryProvider = provider4;
    }
}
