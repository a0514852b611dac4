package ru.melrano.sdakit.paylibnative.ui.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;

/**
 * Dagger factory for creating instances of {@link PaymentWaysAnalytics}
 */
public final class PaymentWaysAnalyticsFactory implements Factory {

    /**
     * Both dependencies are resolved only when get() runs, not at construction.
     */
    public final Provider<PaylibStateManager> launcherDomainProvider;

    public final Provider<PaymentWaySelector> paymentWaysProvider;

    public PaymentWaysAnalyticsFactory(
            Provider<PaylibStateManager> launcherDomainProvider,
            Provider<PaymentWaySelector> paymentWaysProvider
    ) {
        this.launcherDomainProvider = launcherDomainProvider;
        this.paymentWaysProvider = paymentWaysProvider;
    }

    @Override
    public final Object get() {
        // Argument order must follow the constructor of PaymentWaysAnalytics: state manager first,
        // then the payment-way selector.
        return new PaymentWaysAnalytics(
                launcherDomainProvider.get(),
                paymentWaysProvider.get()
        );
    }
}
