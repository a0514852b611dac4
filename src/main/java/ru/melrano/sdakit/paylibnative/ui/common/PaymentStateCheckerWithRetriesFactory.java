/*
 * Assembles a PaymentStateCheckerWithRetries from seven collaborators: analytics tracker,
 * configuration, purchase state model, payment model, state manager, internal router and logger
 * factory. Each comes from its own provider, and get() queries all of them on every call before
 * building a new checker. Beyond the providers set once in the constructor, the factory holds no
 * state.
 */
package ru.melrano.sdakit.paylibnative.ui.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.models.PurchaseStateModel;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;

/**
 * Dagger factory for creating instances of {@link PaymentStateCheckerWithRetries}
 */
public final class PaymentStateCheckerWithRetriesFactory implements Factory {

    public final Provider<AnalyticsTracker> analyticsProvider;

    public final Provider<PaylibConfig> configProvider;

    public final Provider<PurchaseStateModel> purchaseStateModelProvider;

    public final Provider<PaymentModel> paymentModelProvider;

    public final Provider<PaylibStateManager> stateManagerProvider;

    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * Every parameter is a typed provider, so passing arguments in the wrong order fails at
     * compile time; the parameter order matches both the field order and the argument order used
     * in get().
     */
    public PaymentStateCheckerWithRetriesFactory(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<PaylibConfig> configProvider,
            Provider<PurchaseStateModel> purchaseStateModelProvider,
            Provider<PaymentModel> paymentModelProvider,
            Provider<PaylibStateManager> stateManagerProvider,
            Provider<InternalPaylibRouter> routerProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider
    ) {
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.purchaseStateModelProvider = purchaseStateModelProvider;
        this.paymentModelProvider = paymentModelProvider;
        this.stateManagerProvider = stateManagerProvider;
        this.routerProvider = routerProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public final Object get() {
        // Providers are called in argument order, analytics first and logger factory last; if one
        // of them throws, no checker is created and the providers after it are not invoked.
        return new PaymentStateCheckerWithRetries(
                analyticsProvider.get(),
                configProvider.get(),
                purchaseStateModelProvider.get(),
                paymentModelProvider.get(),
                stateManagerProvider.get(),
                routerProvider.get(),
                loggerFactoryProvider.get()
        );
    }
}
