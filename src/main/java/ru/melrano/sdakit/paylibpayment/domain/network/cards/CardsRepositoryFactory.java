package ru.melrano.sdakit.paylibpayment.domain.network.cards;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

/**
 * Each get() builds a new CardsRepository from one value per provider. Argument order matches the
 * CardsRepository constructor.
 */
public final class CardsRepositoryFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        CardsPlaceholder cardsPlaceholder = this.sourceProvider.get();
        NetworkClientImpl networkClient = this.dataProvider.get();
        AppInfoProvider appInfoProvider = this.infoProvider.get();
        JsonStringFormat jsonStringFormat = this.jsonProvider.get();
        PaylibLoggerFactory paylibLoggerFactory = this.loggerFactoryProvider.get();
        CardsRepository cardsRepository = new CardsRepository(cardsPlaceholder, networkClient, appInfoProvider, jsonStringFormat, paylibLoggerFactory);
        return cardsRepository;
    }

    public final Provider<CardsPlaceholder> sourceProvider;

    public final Provider<NetworkClientImpl> dataProvider;

    public final Provider<AppInfoProvider> infoProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The CardsPlaceholder source is fixed to the shared CardsApiFactory. The four parameters map
     * in order to client, app info, JSON format and logger.
     */
    public CardsRepositoryFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.sourceProvider = CardsApiFactory.InstanceHolder.INSTANCE;
        this.dataProvider = provider;
        this.infoProvider = provider2;
        this.jsonProvider = provider3;
        this.loggerFactoryProvider = provider4;
    }
}
