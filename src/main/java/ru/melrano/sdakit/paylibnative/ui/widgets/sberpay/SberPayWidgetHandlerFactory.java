/*
 * Dagger factory for SberPayWidgetHandlerImpl. Besides the payment model, router, config, payment
 * way selector, dispatchers and logger factory that MobileWidgetHandlerFactory also supplies, it
 * adds the analytics tracker and a SberPayDeeplinkResolver. The constructor stores eight typed
 * providers and resolves none. Each get() asks every provider once and returns a new handler.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.sberpay;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.core.sberpay.SberPayDeeplinkResolver;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

public final class SberPayWidgetHandlerFactory implements Factory {
  public final Provider<PaymentModel> paymentModelProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public final Provider<PaylibConfig> configProvider;

  public final Provider<PaymentWaySelector> paymentWaySelectorProvider;

  public final Provider<SberPayDeeplinkResolver> resolverProvider;

  public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

  public final Provider<InternalPaylibRouter> routerProvider;

  /**
   * The parameters are typed, so passing a provider of the wrong type fails to compile, unlike the
   * raw-typed constructors of PaymentWaysCoordinatorFactory and TinkoffWidgetHandlerFactory.
   */
  public SberPayWidgetHandlerFactory(Provider<PaymentModel> paymentModelProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<PaylibConfig> configProvider,
      Provider<PaymentWaySelector> paymentWaySelectorProvider,
      Provider<SberPayDeeplinkResolver> resolverProvider,
      Provider<PaylibLoggerFactory> loggerFactoryProvider,
      Provider<InternalPaylibRouter> routerProvider) {
    this.paymentModelProvider = paymentModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.configProvider = configProvider;
    this.paymentWaySelectorProvider = paymentWaySelectorProvider;
    this.resolverProvider = resolverProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    // The router comes last here but second in MobileWidgetHandlerImpl's call, so a call copied
    // between the two factories needs its arguments reordered. Providers run left to right, and
    // one that throws leaves no handler built.
    return new SberPayWidgetHandlerImpl(paymentModelProvider.get(), analyticsProvider.get(), dispatchersProvider.get(), configProvider.get(), paymentWaySelectorProvider.get(), resolverProvider.get(), loggerFactoryProvider.get(), routerProvider.get());
  }
}
