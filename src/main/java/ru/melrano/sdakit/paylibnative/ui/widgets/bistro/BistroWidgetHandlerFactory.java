/*
 * Builds a BistroWidgetHandlerImpl on each get() from six providers. Every provider is resolved
 * afresh on each call and nothing is cached, so any shared instances come from the providers
 * themselves.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.bistro;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

/**
 * Declared as a raw Factory, so get() is typed as Object rather than as the handler.
 */
public final class BistroWidgetHandlerFactory implements Factory {
  public final Provider<PaymentModel> paymentModel;

  public final Provider<InternalPaylibRouter> router;

  public final Provider<PaylibConfig> config;

  public final Provider<PaymentWaySelector> paymentWaySelector;

  public final Provider<CoroutineDispatchers> coroutineDispatchers;

  public final Provider<PaylibLoggerFactory> loggerFactory;

  public BistroWidgetHandlerFactory(
      Provider<PaymentModel> paymentModel,
      Provider<InternalPaylibRouter> router,
      Provider<PaylibConfig> config,
      Provider<PaymentWaySelector> paymentWaySelector,
      Provider<CoroutineDispatchers> coroutineDispatchers,
      Provider<PaylibLoggerFactory> loggerFactory) {
    this.paymentModel = paymentModel;
    this.router = router;
    this.config = config;
    this.paymentWaySelector = paymentWaySelector;
    this.coroutineDispatchers = coroutineDispatchers;
    this.loggerFactory = loggerFactory;
  }

  @Override
  public final Object get() {
    // Values go to the handler's constructor in the same order as this factory's constructor
    // parameters. Adding a dependency means changing both lists together.
    return new BistroWidgetHandlerImpl(paymentModel.get(), router.get(), config.get(), paymentWaySelector.get(), coroutineDispatchers.get(), loggerFactory.get());
  }
}
