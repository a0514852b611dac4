/*
 * Builds a CardsViewModel on demand for Dagger from eight injected providers: payment data,
 * finish-code delivery, routing, the SberPay widget, configuration, the card flag holder,
 * analytics and payment-way selection. The constructor only stores the providers and resolves none
 * of them, so every dependency is looked up when get() creates the view model.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.cards;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardFlagHolder;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayController;

/**
 * Factory is implemented as a raw type, so get() returns Object and the caller must cast the
 * result to CardsViewModel; the annotation silences the raw-type warning.
 */
@SuppressWarnings("rawtypes")
public final class CardsViewModelFactory implements Factory {
    public final Provider<PaymentModel> paymentModelProvider;

    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;

    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<SberPayController> sberPayWidgetProvider;

    public final Provider<PaylibConfig> configProvider;

    public final Provider<CardFlagHolder> cardFlagHolderProvider;

    public final Provider<AnalyticsTracker> analyticsProvider;

    public final Provider<PaymentWaySelector> paymentWaySelectorProvider;

    /**
     * Providers are stored without null checks, so a null provider shows up only as a
     * NullPointerException once get() runs.
     */
    public CardsViewModelFactory(Provider<PaymentModel> paymentModelProvider, Provider<FinishCodeReceiver> finishCodeReceiverProvider, Provider<InternalPaylibRouter> routerProvider, Provider<SberPayController> sberPayWidgetProvider, Provider<PaylibConfig> configProvider, Provider<CardFlagHolder> cardFlagHolderProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<PaymentWaySelector> paymentWaySelectorProvider) {
        this.paymentModelProvider = paymentModelProvider;
        this.finishCodeReceiverProvider = finishCodeReceiverProvider;
        this.routerProvider = routerProvider;
        this.sberPayWidgetProvider = sberPayWidgetProvider;
        this.configProvider = configProvider;
        this.cardFlagHolderProvider = cardFlagHolderProvider;
        this.analyticsProvider = analyticsProvider;
        this.paymentWaySelectorProvider = paymentWaySelectorProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new view model and calls every provider's get() once, in the same
        // order as the constructor's parameters.
        return new CardsViewModel(paymentModelProvider.get(), finishCodeReceiverProvider.get(), routerProvider.get(), sberPayWidgetProvider.get(), configProvider.get(), cardFlagHolderProvider.get(), analyticsProvider.get(), paymentWaySelectorProvider.get());
    }
}
