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
 * Dagger factory whose get() builds InvoiceViewModel from nine providers.
 */
@SuppressWarnings("rawtypes")
public final class InvoiceViewModelFactory implements Factory {
    public final Provider<PaymentModel> paymentModelProvider;

    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;

    public final Provider<AnalyticsTracker> analyticsProvider;

    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<PaylibStateManager> launcherResultHandlerProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public final Provider<InvoiceDetailsViewStateFactory> viewObjectsProvider;

    public final Provider<PaymentWaySelector> paymentWaysProvider;

    public final Provider<PaymentWaysDelegate> paymentWaysSelectionProvider;

    /**
     * The last parameter is declared as PaymentWaysCoordinatorFactory and stored in a
     * Provider<PaymentWaysDelegate> field. It is therefore used here only through its get().
     */
    public InvoiceViewModelFactory(Provider<PaymentModel> paymentModelProvider, Provider<FinishCodeReceiver> finishCodeReceiverProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<InternalPaylibRouter> routerProvider, Provider<PaylibStateManager> launcherResultHandlerProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider, Provider<InvoiceDetailsViewStateFactory> viewObjectsProvider, Provider<PaymentWaySelector> paymentWaysProvider, PaymentWaysCoordinatorFactory paymentWaysSelectionProvider) {
        this.paymentModelProvider = paymentModelProvider;
        this.finishCodeReceiverProvider = finishCodeReceiverProvider;
        this.analyticsProvider = analyticsProvider;
        this.routerProvider = routerProvider;
        this.launcherResultHandlerProvider = launcherResultHandlerProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
        this.viewObjectsProvider = viewObjectsProvider;
        this.paymentWaysProvider = paymentWaysProvider;
        // The stored object is invoked the same way as the other providers. Its get() runs once
        // per view model creation.
        this.paymentWaysSelectionProvider = paymentWaysSelectionProvider;
    }

    @Override
    public final Object get() {
        // All nine providers are resolved in field order and passed positionally. Each call builds
        // a new InvoiceViewModel, so the argument order must stay in step with its constructor.
        return new InvoiceViewModel(paymentModelProvider.get(), finishCodeReceiverProvider.get(), analyticsProvider.get(), routerProvider.get(), launcherResultHandlerProvider.get(), loggerFactoryProvider.get(), viewObjectsProvider.get(), paymentWaysProvider.get(), paymentWaysSelectionProvider.get());
    }
}
