/*
 * Builds PaymentWaysAnalytics from the payment state manager and the payment way selector, each
 * read from its provider whenever get() runs.
 */
package ru.melrano.sdakit.paylibnative.ui.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;

/**
 * Dagger factory for creating instances of {@link PaymentWaysAnalytics}
 */
public final class PaymentWaysAnalyticsFactory implements Factory {

    public final Provider<PaylibStateManager> stateManagerProvider;

    public final Provider<PaymentWaySelector> paymentWaySelectorProvider;

    public PaymentWaysAnalyticsFactory(
            Provider<PaylibStateManager> stateManagerProvider,
            Provider<PaymentWaySelector> paymentWaySelectorProvider
    ) {
        this.stateManagerProvider = stateManagerProvider;
        this.paymentWaySelectorProvider = paymentWaySelectorProvider;
    }

    @Override
    public final Object get() {
        // The state manager is passed first and the selector second; each call returns a new
        // PaymentWaysAnalytics, so whether two instances share a state manager or selector depends
        // on how those providers are scoped.
        return new PaymentWaysAnalytics(
                stateManagerProvider.get(),
                paymentWaySelectorProvider.get()
        );
    }
}
