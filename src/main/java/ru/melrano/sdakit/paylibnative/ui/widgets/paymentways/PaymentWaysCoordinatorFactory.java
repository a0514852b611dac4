/*
 * Dagger factory for PaymentWaysCoordinator. Each get() builds a new coordinator and hands it one
 * handler per payment way, along with the payment model, analytics tracker, router, coroutine
 * dispatchers and payment way selector. The constructor only stores the eleven providers, and
 * get() asks each of them once, in argument order. Every parameter is a raw Provider or a
 * CardWidgetFactory, so the generic types of the fields are not checked when they are assigned.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibnative.ui.widgets.bistro.BistroWidgetHandler;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.CardWidgetFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.CardWidget;
import ru.melrano.sdakit.paylibnative.ui.widgets.mobile.MobileWidgetHandler;
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayController;
import ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff.TinkoffPresenter;
import ru.melrano.sdakit.paylibnative.ui.widgets.webpay.WebPayPresenter;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

public final class PaymentWaysCoordinatorFactory implements Factory {
  public final Provider<PaymentModel> paymentModelProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<InternalPaylibRouter> routerProvider;

  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public final Provider<SberPayController> sberPayControllerProvider;

  public final Provider<BistroWidgetHandler> bistroHandlerProvider;

  public final Provider<TinkoffPresenter> tinkoffPresenterProvider;

  public final Provider<MobileWidgetHandler> mobileHandlerProvider;

  public final Provider<WebPayPresenter> webPayPresenterProvider;

  public final Provider<CardWidget> cardWidgetProvider;

  public final Provider<PaymentWaySelector> paymentWaySelectorProvider;

  /**
   * The raw Provider parameters are assigned to typed fields by unchecked conversion, so swapping
   * two of them at a call site still compiles.
   */
  public PaymentWaysCoordinatorFactory(Provider paymentModelProvider,
      Provider analyticsProvider, Provider routerProvider,
      Provider dispatchersProvider,
      Provider sberPayControllerProvider,
      Provider bistroHandlerProvider, Provider tinkoffPresenterProvider,
      Provider mobileHandlerProvider, Provider webPayPresenterProvider,
      CardWidgetFactory cardWidgetProvider,
      Provider paymentWaySelectorProvider) {
    this.paymentModelProvider = paymentModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.sberPayControllerProvider = sberPayControllerProvider;
    this.bistroHandlerProvider = bistroHandlerProvider;
    this.tinkoffPresenterProvider = tinkoffPresenterProvider;
    this.mobileHandlerProvider = mobileHandlerProvider;
    this.webPayPresenterProvider = webPayPresenterProvider;
    // The CardWidgetFactory is stored as a Provider of CardWidget unchecked. A wrong type would
    // fail only when cardWidgetProvider.get() is passed on in get().
    this.cardWidgetProvider = cardWidgetProvider;
    this.paymentWaySelectorProvider = paymentWaySelectorProvider;
  }

  @Override
  public final Object get() {
    // Each typed get() result is cast to its field's type argument at this point, so a provider
    // bound to the wrong type throws ClassCastException here rather than when the factory is
    // built. For example, swapping the router and dispatchers providers fails only on the first
    // get().
    return new PaymentWaysCoordinator(paymentModelProvider.get(), analyticsProvider.get(), routerProvider.get(), dispatchersProvider.get(), sberPayControllerProvider.get(), bistroHandlerProvider.get(), tinkoffPresenterProvider.get(), mobileHandlerProvider.get(), webPayPresenterProvider.get(), cardWidgetProvider.get(), paymentWaySelectorProvider.get());
  }
}
