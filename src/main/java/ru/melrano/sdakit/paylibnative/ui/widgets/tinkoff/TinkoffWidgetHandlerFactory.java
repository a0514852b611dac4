/*
 * Dagger factory for TinkoffWidgetHandlerImpl. Besides the payment model, router, config, payment
 * way selector, dispatchers and logger factory, it supplies deeplink support, handling and
 * creation, an availability interactor, the PaylibStateManager and an Android Context. The
 * constructor stores the twelve providers without resolving any. Each get() asks every provider
 * once, in the handler's constructor order, and returns a new handler.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler;
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory;
import ru.melrano.sdakit.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor;
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.paylibdomain.api.tinkoff.interactors.TinkoffAvailabilityInteractor;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.RootContainerComponentImpl.TinkoffAvailabilityInteractorProvider;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

public final class TinkoffWidgetHandlerFactory implements Factory {
  public final Provider<PaymentModel> paymentModelProvider;

  public final Provider<InternalPaylibRouter> routerProvider;

  public final Provider<PaylibConfig> configProvider;

  public final Provider<PaymentWaySelector> paymentWaySelectorProvider;

  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

  public final Provider<DeeplinkSupportInteractor> deeplinkSupportProvider;

  public final Provider<TinkoffAvailabilityInteractor> tinkoffAvailabilityProvider;

  public final Provider<DeeplinkHandler> deeplinkHandlerProvider;

  public final Provider<PaylibStateManager> paylibStateManagerProvider;

  public final Provider<PaylibDeeplinkFactory> deeplinkFactoryProvider;

  public final Provider<Context> contextProvider;

  /**
   * Every parameter except the availability one is a raw Provider that is stored into a typed
   * field by unchecked conversion. Swapping two neighbouring arguments at a call site still
   * compiles and fails with ClassCastException only inside get().
   */
  public TinkoffWidgetHandlerFactory(Provider paymentModelProvider,
      Provider routerProvider, Provider configProvider,
      Provider paymentWaySelectorProvider,
      Provider dispatchersProvider,
      Provider loggerFactoryProvider,
      Provider deeplinkSupportProvider,
      TinkoffAvailabilityInteractorProvider tinkoffAvailabilityProvider,
      Provider deeplinkHandlerProvider,
      Provider paylibStateManagerProvider,
      Provider deeplinkFactoryProvider,
      Provider contextProvider) {
    this.paymentModelProvider = paymentModelProvider;
    this.routerProvider = routerProvider;
    this.configProvider = configProvider;
    this.paymentWaySelectorProvider = paymentWaySelectorProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.deeplinkSupportProvider = deeplinkSupportProvider;
    // The parameter is declared as RootContainerComponentImpl's nested
    // TinkoffAvailabilityInteractorProvider, so only that exact type can be passed here, not just
    // any provider of the interactor.
    this.tinkoffAvailabilityProvider = tinkoffAvailabilityProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.paylibStateManagerProvider = paylibStateManagerProvider;
    this.deeplinkFactoryProvider = deeplinkFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The Context is fetched per get() like the other dependencies, so each handler receives
    // whatever Context the binding supplies at that call.
    return new TinkoffWidgetHandlerImpl(paymentModelProvider.get(), routerProvider.get(), configProvider.get(), paymentWaySelectorProvider.get(), dispatchersProvider.get(), loggerFactoryProvider.get(), deeplinkSupportProvider.get(), tinkoffAvailabilityProvider.get(), deeplinkHandlerProvider.get(), paylibStateManagerProvider.get(), deeplinkFactoryProvider.get(), contextProvider.get());
  }
}
