/*
 * Dagger factory for MobileWidgetHandlerImpl, which gets the payment model, router, config,
 * payment way selector, coroutine dispatchers and logger factory. The constructor only stores the
 * six providers and resolves none of them. Each get() asks every provider once, in the order the
 * handler's constructor takes them, and returns a new handler.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.mobile;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

public final class MobileWidgetHandlerFactory implements Factory {
  public final Provider<PaymentModel> paymentModelProvider;

  public final Provider<InternalPaylibRouter> routerProvider;

  public final Provider<PaylibConfig> configProvider;

  public final Provider<PaymentWaySelector> paymentWaySelectorProvider;

  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

  public MobileWidgetHandlerFactory(Provider<PaymentModel> paymentModelProvider,
      Provider<InternalPaylibRouter> routerProvider, Provider<PaylibConfig> configProvider,
      Provider<PaymentWaySelector> paymentWaySelectorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<PaylibLoggerFactory> loggerFactoryProvider) {
    this.paymentModelProvider = paymentModelProvider;
    this.routerProvider = routerProvider;
    this.configProvider = configProvider;
    this.paymentWaySelectorProvider = paymentWaySelectorProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates these provider calls left to right, so any provider with side effects runs in
    // this order. A provider that throws stops the build before the handler exists, and the
    // providers called before it have already run.
    return new MobileWidgetHandlerImpl(paymentModelProvider.get(), routerProvider.get(), configProvider.get(), paymentWaySelectorProvider.get(), dispatchersProvider.get(), loggerFactoryProvider.get());
  }
}
