/*
 * Supplies WebPayPresenterImpl with the payment model, router, config, payment way selector,
 * dispatchers and analytics tracker, each taken from its provider when get() runs rather than when
 * the factory is built.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.webpay;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

/**
 * Builds a new WebPayPresenterImpl on every get(); nothing here caches it, so each caller gets its own
 * instance.
 */
public final class WebPayPresenterFactory implements Factory {
  public final Provider<PaymentModel> paymentModelProvider;

  public final Provider<InternalPaylibRouter> routerProvider;

  public final Provider<PaylibConfig> configProvider;

  public final Provider<PaymentWaySelector> paymentWaySelectorProvider;

  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The parameters carry their types, so passing a provider of the wrong type fails to compile
   * instead of failing in get().
   */
  public WebPayPresenterFactory(Provider<PaymentModel> paymentModelProvider,
      Provider<InternalPaylibRouter> routerProvider, Provider<PaylibConfig> configProvider,
      Provider<PaymentWaySelector> paymentWaySelectorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.paymentModelProvider = paymentModelProvider;
    this.routerProvider = routerProvider;
    this.configProvider = configProvider;
    this.paymentWaySelectorProvider = paymentWaySelectorProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // Provider calls run left to right. If one throws, for example the analytics one, the
    // providers before it have already been asked and no presenter is returned.
    return new WebPayPresenterImpl(paymentModelProvider.get(), routerProvider.get(), configProvider.get(), paymentWaySelectorProvider.get(), dispatchersProvider.get(), analyticsProvider.get());
  }
}
