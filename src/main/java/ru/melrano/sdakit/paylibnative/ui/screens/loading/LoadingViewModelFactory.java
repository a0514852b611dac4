/*
 * Builds a LoadingViewModel from eight injected dependencies. The constructor only stores one
 * Provider per dependency, and each get() call asks every provider for its value and passes the
 * results into a new LoadingViewModel. No dependency is resolved when the factory itself is
 * created, so creating it cannot fail on a missing dependency; any failure surfaces on get().
 */
package ru.melrano.sdakit.paylibnative.ui.screens.loading;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.models.PurchaseModel;
import ru.melrano.sdakit.paylibnative.ui.core.sberpay.SberPayDeeplinkResolver;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;

public final class LoadingViewModelFactory implements Factory<LoadingViewModel> {
    public final Provider<PaymentModel> paymentModelProvider;

    public final Provider<PurchaseModel> purchaseModelProvider;

    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;

    public final Provider<PaylibStateManager> paylibStateManagerProvider;

    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<PaylibConfig> configProvider;

    public final Provider<SberPayDeeplinkResolver> deeplinkResolverProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * Each parameter is stored as given; all eight must be non-null, because get() dereferences
     * every one without a check.
     */
    public LoadingViewModelFactory(
            Provider<PaymentModel> paymentModelProvider,
            Provider<PurchaseModel> purchaseModelProvider,
            Provider<FinishCodeReceiver> finishCodeReceiverProvider,
            Provider<PaylibStateManager> paylibStateManagerProvider,
            Provider<InternalPaylibRouter> routerProvider,
            Provider<PaylibConfig> configProvider,
            Provider<SberPayDeeplinkResolver> deeplinkResolverProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider
    ) {
        this.paymentModelProvider = paymentModelProvider;
        this.purchaseModelProvider = purchaseModelProvider;
        this.finishCodeReceiverProvider = finishCodeReceiverProvider;
        this.paylibStateManagerProvider = paylibStateManagerProvider;
        this.routerProvider = routerProvider;
        this.configProvider = configProvider;
        this.deeplinkResolverProvider = deeplinkResolverProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public LoadingViewModel get() {
        // Java evaluates these arguments left to right, so the providers run in this order; if one
        // throws, the later ones are not called and no view model is created. The order must match
        // the LoadingViewModel constructor.
        return new LoadingViewModel(
                paymentModelProvider.get(),
                purchaseModelProvider.get(),
                finishCodeReceiverProvider.get(),
                paylibStateManagerProvider.get(),
                routerProvider.get(),
                configProvider.get(),
                deeplinkResolverProvider.get(),
                loggerFactoryProvider.get()
        );
    }
}
