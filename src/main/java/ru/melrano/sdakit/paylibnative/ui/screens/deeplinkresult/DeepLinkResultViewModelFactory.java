/*
 * Lets Dagger create the view model for the deep-link result screen, passing it analytics, the
 * payment model, the router, the state manager, a payment state checker with retries,
 * configuration and a logger factory. Providers are captured in the constructor and resolved only
 * inside get(), so building this factory touches none of them.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.common.PaymentStateCheckerWithRetries;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;

/**
 * Dagger factory whose get() builds DeepLinkResultViewModel from seven lazily resolved providers.
 */
@SuppressWarnings("rawtypes")
public final class DeepLinkResultViewModelFactory implements Factory {
    public final Provider<AnalyticsTracker> analyticsProvider;

    public final Provider<PaymentModel> paymentModelProvider;

    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<PaylibStateManager> paylibStateManagerProvider;

    public final Provider<PaymentStateCheckerWithRetries> paymentStateCheckerProvider;

    public final Provider<PaylibConfig> configProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * Arguments are kept as given, without checks; a null provider fails only later, when get()
     * dereferences it.
     */
    public DeepLinkResultViewModelFactory(Provider<AnalyticsTracker> analyticsProvider, Provider<PaymentModel> paymentModelProvider, Provider<InternalPaylibRouter> routerProvider, Provider<PaylibStateManager> paylibStateManagerProvider, Provider<PaymentStateCheckerWithRetries> paymentStateCheckerProvider, Provider<PaylibConfig> configProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.paymentModelProvider = paymentModelProvider;
        this.routerProvider = routerProvider;
        this.paylibStateManagerProvider = paylibStateManagerProvider;
        this.paymentStateCheckerProvider = paymentStateCheckerProvider;
        this.configProvider = configProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public final Object get() {
        // Each call creates a fresh view model; the seven get() calls run left to right in the
        // constructor's parameter order, and the result is returned as Object because Factory is
        // used raw.
        return new DeepLinkResultViewModel(analyticsProvider.get(), paymentModelProvider.get(), routerProvider.get(), paylibStateManagerProvider.get(), paymentStateCheckerProvider.get(), configProvider.get(), loggerFactoryProvider.get());
    }
}
