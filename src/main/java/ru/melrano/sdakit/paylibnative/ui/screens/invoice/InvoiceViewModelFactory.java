/*
 * Creates InvoiceViewModel instances for Dagger from nine dependencies: the payment model,
 * finish-code receiver, analytics, router, state manager, logger factory, a factory for invoice
 * detail view state, the payment-way selector and a payment-ways delegate. Eight arrive as
 * providers; the delegate source is a PaymentWaysCoordinatorFactory held in a Provider field. All
 * are stored at construction and resolved only when get() runs.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.invoice;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceDetailsViewStateFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaysDelegate;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaysCoordinatorFactory;

/**
 * The raw Factory type makes get() return Object; callers cast it to InvoiceViewModel, and the
 * annotation suppresses the raw-type warning.
 */
@SuppressWarnings("rawtypes")
public final class InvoiceViewModelFactory implements Factory {
    public final Provider<PaymentModel> paymentModelProvider;

    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;

    public final Provider<AnalyticsTracker> analyticsProvider;

    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<PaylibStateManager> paylibStateManagerProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public final Provider<InvoiceDetailsViewStateFactory> viewStateFactoryProvider;

    public final Provider<PaymentWaySelector> paymentWaySelectorProvider;

    /**
     * Filled from the coordinator factory passed to the constructor, so calling get() on this
     * field calls that factory's get().
     */
    public final Provider<PaymentWaysDelegate> paymentWaysDelegateProvider;

    /**
     * The last parameter is declared as PaymentWaysCoordinatorFactory and stored in a
     * Provider<PaymentWaysDelegate> field. It is therefore used here only through its get().
     */
    public InvoiceViewModelFactory(Provider<PaymentModel> paymentModelProvider, Provider<FinishCodeReceiver> finishCodeReceiverProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<InternalPaylibRouter> routerProvider, Provider<PaylibStateManager> paylibStateManagerProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider, Provider<InvoiceDetailsViewStateFactory> viewStateFactoryProvider, Provider<PaymentWaySelector> paymentWaySelectorProvider, PaymentWaysCoordinatorFactory paymentWaysDelegateProvider) {
        // No argument is checked for null; a missing dependency shows up only when get()
        // dereferences it.
        this.paymentModelProvider = paymentModelProvider;
        this.finishCodeReceiverProvider = finishCodeReceiverProvider;
        this.analyticsProvider = analyticsProvider;
        this.routerProvider = routerProvider;
        this.paylibStateManagerProvider = paylibStateManagerProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
        this.viewStateFactoryProvider = viewStateFactoryProvider;
        this.paymentWaySelectorProvider = paymentWaySelectorProvider;
        this.paymentWaysDelegateProvider = paymentWaysDelegateProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new view model, invoking all nine get() methods once, left to right
        // in the constructor's parameter order; this class caches nothing between calls.
        return new InvoiceViewModel(paymentModelProvider.get(), finishCodeReceiverProvider.get(), analyticsProvider.get(), routerProvider.get(), paylibStateManagerProvider.get(), loggerFactoryProvider.get(), viewStateFactoryProvider.get(), paymentWaySelectorProvider.get(), paymentWaysDelegateProvider.get());
    }
}
