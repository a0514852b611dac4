/*
 * Creates a CardsRepository on every get() call from five providers: the shared CardsApiFactory
 * plus the four passed to the constructor. Each call queries every provider anew, so no repository
 * is reused between callers.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.cards;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

public final class CardsRepositoryFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        // Argument order is api, client, app info, JSON and logger. The constructor takes raw
        // Providers, so swapping two of them still compiles. The mismatch only surfaces as a
        // ClassCastException when the wrong value reaches this call.
        return new CardsRepository(apiProvider.get(), networkClientProvider.get(), appInfoProvider.get(), jsonProvider.get(), loggerFactoryProvider.get());
    }

    public final Provider<CardsApi> apiProvider;

    public final Provider<NetworkClientImpl> networkClientProvider;

    public final Provider<AppInfoProvider> appInfoProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The CardsApi source is fixed to the shared CardsApiFactory. The four parameters map
     * in order to client, app info, JSON format and logger.
     */
    public CardsRepositoryFactory(Provider networkClientProvider, Provider appInfoProvider, Provider jsonProvider, Provider loggerFactoryProvider) {
        this.apiProvider = CardsApiFactory.InstanceHolder.INSTANCE;
        this.networkClientProvider = networkClientProvider;
        this.appInfoProvider = appInfoProvider;
        this.jsonProvider = jsonProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }
}
