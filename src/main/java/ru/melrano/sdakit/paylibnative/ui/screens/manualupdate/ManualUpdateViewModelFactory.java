/*
 * Creates a ManualUpdateViewModel on demand from five stored providers for the router, payment
 * model, config, finish code receiver and logger factory. get() resolves all of them and builds a
 * new view model on every call.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.manualupdate;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;

public final class ManualUpdateViewModelFactory implements Factory<ManualUpdateViewModel> {
    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<PaymentModel> paymentModelProvider;

    public final Provider<PaylibConfig> configProvider;

    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * Stores the providers unchanged; none may be null, as get() calls each of them without a
     * check.
     */
    public ManualUpdateViewModelFactory(
            Provider<InternalPaylibRouter> routerProvider,
            Provider<PaymentModel> paymentModelProvider,
            Provider<PaylibConfig> configProvider,
            Provider<FinishCodeReceiver> finishCodeReceiverProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider
    ) {
        this.routerProvider = routerProvider;
        this.paymentModelProvider = paymentModelProvider;
        this.configProvider = configProvider;
        this.finishCodeReceiverProvider = finishCodeReceiverProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public ManualUpdateViewModel get() {
        // Arguments are evaluated left to right in the ManualUpdateViewModel constructor order, so
        // the router provider runs first, and a throw from any provider stops the build before
        // later ones run.
        return new ManualUpdateViewModel(
                routerProvider.get(),
                paymentModelProvider.get(),
                configProvider.get(),
                finishCodeReceiverProvider.get(),
                loggerFactoryProvider.get()
        );
    }
}
