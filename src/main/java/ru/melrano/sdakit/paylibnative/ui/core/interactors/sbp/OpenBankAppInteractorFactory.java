/*
 * Builds an OpenBankAppInteractor from the payment model, a deeplink handler, a deeplink factory,
 * the state manager and a logger factory. The two deeplink sources must be the native component's
 * nested provider types, while the other three are accepted as plain Provider values and stored
 * into typed fields. get() pulls a value from every provider and returns a new interactor each
 * time.
 */
package ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler;
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory;
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeComponent;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;

/**
 * Dagger factory for creating instances of {@link OpenBankAppInteractor}
 */
public final class OpenBankAppInteractorFactory implements Factory {

    public final Provider<DeeplinkHandler> deeplinkHandlerProvider;

    public final Provider<PaylibDeeplinkFactory> deeplinkFactoryProvider;

    public final Provider<PaymentModel> paymentModelProvider;

    public final Provider<PaylibStateManager> stateManagerProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * Parameter order differs from the field declaration order: the payment model comes first
     * here, just as it does in get().
     */
    public OpenBankAppInteractorFactory(
            Provider paymentModelProvider,
            PaylibNativeComponent.DeeplinkHandlerProvider deeplinkHandlerProvider,
            PaylibNativeComponent.PaylibDeeplinkFactoryProvider deeplinkFactoryProvider,
            Provider stateManagerProvider,
            Provider loggerFactoryProvider
    ) {
        this.paymentModelProvider = paymentModelProvider;
        this.deeplinkHandlerProvider = deeplinkHandlerProvider;
        this.deeplinkFactoryProvider = deeplinkFactoryProvider;
        this.stateManagerProvider = stateManagerProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the interactor's constructor order: payment model, deeplink handler,
        // deeplink factory, state manager, then logger factory, each fetched fresh on this call.
        return new OpenBankAppInteractor(
                paymentModelProvider.get(),
                deeplinkHandlerProvider.get(),
                deeplinkFactoryProvider.get(),
                stateManagerProvider.get(),
                loggerFactoryProvider.get()
        );
    }
}
