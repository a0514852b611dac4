/*
 * Creates WebPaymentViewModel instances for Dagger from seven providers: the payment model,
 * finish-code handling, analytics, routing, a payment-state checker with retries, logger creation
 * and coroutine dispatchers. The constructor keeps the providers untouched. Each get() resolves
 * all of them in declaration order and wraps the results in a new view model, and nothing is
 * cached between calls.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.webpayment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.common.PaymentStateCheckerWithRetries;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

public final class WebPaymentViewModelFactory implements Factory {
  public final Provider<PaymentModel> paymentModel;

  public final Provider<FinishCodeReceiver> finishCodeReceiver;

  public final Provider<AnalyticsTracker> analytics;

  public final Provider<InternalPaylibRouter> router;

  public final Provider<PaymentStateCheckerWithRetries> paymentStateChecker;

  public final Provider<PaylibLoggerFactory> loggerFactory;

  public final Provider<CoroutineDispatchers> coroutineDispatchers;

  /**
   * Unlike in the error and success factories, paymentModel comes first here, so providers must be
   * passed in this order when wiring this constructor.
   */
  public WebPaymentViewModelFactory(
      Provider<PaymentModel> paymentModel,
      Provider<FinishCodeReceiver> finishCodeReceiver,
      Provider<AnalyticsTracker> analytics,
      Provider<InternalPaylibRouter> router,
      Provider<PaymentStateCheckerWithRetries> paymentStateChecker,
      Provider<PaylibLoggerFactory> loggerFactory,
      Provider<CoroutineDispatchers> coroutineDispatchers) {
    this.paymentModel = paymentModel;
    this.finishCodeReceiver = finishCodeReceiver;
    this.analytics = analytics;
    this.router = router;
    this.paymentStateChecker = paymentStateChecker;
    this.loggerFactory = loggerFactory;
    this.coroutineDispatchers = coroutineDispatchers;
  }

  @Override
  public final Object get() {
    // A provider that throws stops argument evaluation, leaving the later providers unqueried and
    // no view model built.
    return new WebPaymentViewModel(paymentModel.get(), finishCodeReceiver.get(), analytics.get(), router.get(), paymentStateChecker.get(), loggerFactory.get(), coroutineDispatchers.get());
  }
}
