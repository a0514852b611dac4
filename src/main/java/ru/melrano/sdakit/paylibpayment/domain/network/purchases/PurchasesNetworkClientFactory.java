/*
 * Creates the purchases network client for Dagger. Four providers arrive through the constructor,
 * the URL path provider is taken from a shared instance, and every get call builds a new
 * PurchasesNetworkClientImpl from one value of each provider.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.purchases;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

public final class PurchasesNetworkClientFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        // Argument order is url paths, network client, app info, JSON format, logger, as the
        // implementation's constructor expects.
        return new PurchasesNetworkClientImpl(urlPathProvider.get(), networkClientProvider.get(), appInfoProvider.get(), jsonProvider.get(), loggerFactoryProvider.get());
    }

    public final Provider<PurchasesUrlPathProvider> urlPathProvider;

    public final Provider<NetworkClientImpl> networkClientProvider;

    public final Provider<AppInfoProvider> appInfoProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The URL path provider always comes from the shared PurchasesUrlPathProviderFactory. The four parameters
     * map in order to client, app info, JSON format and logger.
     */
    public PurchasesNetworkClientFactory(Provider networkClientProvider, Provider appInfoProvider, Provider jsonProvider, Provider loggerFactoryProvider) {
        this.urlPathProvider = PurchasesUrlPathProviderFactory.InstanceHolder.INSTANCE;
        // The raw Provider parameters are not type-checked, so passing them in the wrong order
        // shows up only when get casts the values.
        this.networkClientProvider = networkClientProvider;
        this.appInfoProvider = appInfoProvider;
        this.jsonProvider = jsonProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }
}
