/*
 * Builds a PaymentErrorViewModel on demand for Dagger from five injected providers, one per
 * constructor argument. The constructor only stores the providers, and nothing is resolved until
 * get() is called. Each call then resolves all five and constructs a fresh view model, with no
 * caching in this class.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.paymenterror;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.analytics.PaymentMethodProvider;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;

public final class PaymentErrorViewModelFactory implements Factory {
  public final Provider<AnalyticsTracker> analytics;

  public final Provider<FinishCodeReceiver> finishCodeReceiver;

  public final Provider<InternalPaylibRouter> router;

  public final Provider<PaylibConfig> config;

  public final Provider<PaymentMethodProvider> paymentMethodProvider;

  public PaymentErrorViewModelFactory(
      Provider<AnalyticsTracker> analytics,
      Provider<FinishCodeReceiver> finishCodeReceiver,
      Provider<InternalPaylibRouter> router,
      Provider<PaylibConfig> config,
      Provider<PaymentMethodProvider> paymentMethodProvider) {
    this.analytics = analytics;
    this.finishCodeReceiver = finishCodeReceiver;
    this.router = router;
    this.config = config;
    this.paymentMethodProvider = paymentMethodProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. If one
    // throws, the later ones are not queried and no view model is built.
    return new PaymentErrorViewModel(analytics.get(), finishCodeReceiver.get(), router.get(), config.get(), paymentMethodProvider.get());
  }
}
