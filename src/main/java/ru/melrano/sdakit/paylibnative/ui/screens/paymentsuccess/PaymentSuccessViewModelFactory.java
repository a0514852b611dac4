/*
 * Supplies PaymentSuccessViewModel instances to Dagger. Seven providers are captured in the
 * constructor and held in public final fields. Each get() call pulls one value from every provider
 * and passes them into a new view model, so whether dependencies are shared between view models
 * depends on how each provider is bound, not on this class.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.paylibnative.ui.analytics.PaymentMethodProvider;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

public final class PaymentSuccessViewModelFactory implements Factory {
  public final Provider<AnalyticsTracker> analytics;

  public final Provider<CoroutineDispatchers> coroutineDispatchers;

  public final Provider<PaymentModel> paymentModel;

  public final Provider<FinishCodeReceiver> finishCodeReceiver;

  public final Provider<InternalPaylibRouter> router;

  public final Provider<PaylibConfig> config;

  public final Provider<PaymentMethodProvider> paymentMethodProvider;

  /**
   * Only stores the providers and resolves no dependency here, so a failure to create one surfaces
   * later, from get().
   */
  public PaymentSuccessViewModelFactory(Provider<AnalyticsTracker> analytics,
      Provider<CoroutineDispatchers> coroutineDispatchers, Provider<PaymentModel> paymentModel,
      Provider<FinishCodeReceiver> finishCodeReceiver, Provider<InternalPaylibRouter> router,
      Provider<PaylibConfig> config, Provider<PaymentMethodProvider> paymentMethodProvider) {
    this.analytics = analytics;
    this.coroutineDispatchers = coroutineDispatchers;
    this.paymentModel = paymentModel;
    this.finishCodeReceiver = finishCodeReceiver;
    this.router = router;
    this.config = config;
    this.paymentMethodProvider = paymentMethodProvider;
  }

  @Override
  public final Object get() {
    // Because the class implements the raw Factory type, the declared return type is Object, but
    // the runtime type is always PaymentSuccessViewModel.
    return new PaymentSuccessViewModel(analytics.get(), coroutineDispatchers.get(), paymentModel.get(), finishCodeReceiver.get(), router.get(), config.get(), paymentMethodProvider.get());
  }
}
