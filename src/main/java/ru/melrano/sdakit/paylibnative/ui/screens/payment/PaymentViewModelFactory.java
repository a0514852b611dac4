/*
 * Assembles a PaymentViewModel from seven dependencies held as providers: analytics tracker,
 * payment model, finish code receiver, router, config, payment method provider and a payment state
 * checker with retries. The constructor only saves them; get() resolves each one and returns a new
 * view model every time it is called.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.paylibnative.ui.analytics.PaymentMethodProvider;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.common.PaymentStateCheckerWithRetriesFactory;
import ru.melrano.sdakit.paylibnative.ui.common.PaymentStateCheckerWithRetries;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;

public final class PaymentViewModelFactory implements Factory<PaymentViewModel> {
    public final Provider<AnalyticsTracker> analyticsProvider;

    public final Provider<PaymentModel> paymentModelProvider;

    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;

    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<PaylibConfig> configProvider;

    public final Provider<PaymentMethodProvider> paymentMethodProvider;

    /**
     * Read once per get() call, after all the other providers, so the checker is obtained last.
     */
    public final Provider<PaymentStateCheckerWithRetries> paymentStateCheckerProvider;

    /**
     * The last parameter must be a PaymentStateCheckerWithRetriesFactory, stored as a provider of
     * PaymentStateCheckerWithRetries.
     */
    public PaymentViewModelFactory(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<PaymentModel> paymentModelProvider,
            Provider<FinishCodeReceiver> finishCodeReceiverProvider,
            Provider<InternalPaylibRouter> routerProvider,
            Provider<PaylibConfig> configProvider,
            Provider<PaymentMethodProvider> paymentMethodProvider,
            PaymentStateCheckerWithRetriesFactory paymentStateCheckerProvider
    ) {
        // Assignments leave every provider as passed; all seven must be non-null, because get()
        // dereferences each one without checking.
        this.analyticsProvider = analyticsProvider;
        this.paymentModelProvider = paymentModelProvider;
        this.finishCodeReceiverProvider = finishCodeReceiverProvider;
        this.routerProvider = routerProvider;
        this.configProvider = configProvider;
        // This field is itself a Provider of PaymentMethodProvider, so get() passes the
        // PaymentMethodProvider object, not a payment method.
        this.paymentMethodProvider = paymentMethodProvider;
        this.paymentStateCheckerProvider = paymentStateCheckerProvider;
    }

    /**
     * Each call builds a distinct PaymentViewModel. Whether the injected dependencies are shared
     * between calls depends on what the providers return, not on this factory.
     */
    @Override
    public PaymentViewModel get() {
        // Arguments follow the PaymentViewModel constructor order; the tracker comes first and the
        // payment method provider sixth.
        return new PaymentViewModel(
                analyticsProvider.get(),
                paymentModelProvider.get(),
                finishCodeReceiverProvider.get(),
                routerProvider.get(),
                configProvider.get(),
                paymentMethodProvider.get(),
                paymentStateCheckerProvider.get()
        );
    }
}
