/*
 * Builds a new CardsInteractor on each get() by resolving the cards network client and the logger
 * factory at that moment. One instance per component comes only from the SingleCheck wrapper that
 * DomainToolsComponent puts around this factory.
 */
package ru.melrano.sdakit.paylibdomain.impl.cards;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.impl.di.DomainToolsComponent;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.network.cards.CardsNetworkClient;

/**
 * Dagger factory for {@link CardsInteractor}.
 */
public final class CardsInteractorFactory implements Factory {

    public final Provider<CardsNetworkClient> cardsNetworkClientProvider;
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The client provider is the component's nested type, whose get() throws NullPointerException
     * if the payment tools return no cards client.
     */
    public CardsInteractorFactory(DomainToolsComponent.CardsNetworkClientProvider cardsNetworkClientProvider, Provider loggerFactoryProvider) {
        this.cardsNetworkClientProvider = cardsNetworkClientProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public final Object get() {
        return new CardsInteractor(cardsNetworkClientProvider.get(), loggerFactoryProvider.get());
    }
}
