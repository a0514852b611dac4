/*
 * Wires the card payment widget. The constructor captures providers for the payment model,
 * routing, analytics, coroutine dispatchers, configuration, a loyalty mapper, a payment-way
 * selector and a card flag holder, and get() turns one value from each into a widget. Compared
 * with the screen factories, it adds the widget-specific mapper, selector and flag holder while
 * sharing the analytics, router, config and dispatcher provider types.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardFlagHolder;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.mappers.CardLoyaltyMapper;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

/**
 * Dagger factory for the card widget. get() returns a CardWidgetImpl built from eight providers,
 * with no caching in this class.
 */
public final class CardWidgetFactory implements Factory {
  public final Provider<PaymentModel> paymentModel;

  public final Provider<InternalPaylibRouter> router;

  public final Provider<AnalyticsTracker> analytics;

  public final Provider<CoroutineDispatchers> coroutineDispatchers;

  public final Provider<PaylibConfig> config;

  public final Provider<CardLoyaltyMapper> cardLoyaltyMapper;

  public final Provider<PaymentWaySelector> paymentWaySelector;

  public final Provider<CardFlagHolder> cardFlagHolder;

  /**
   * Fields are public final, so the providers cannot be replaced after construction but can be
   * read from outside the class.
   */
  public CardWidgetFactory(
      Provider<PaymentModel> paymentModel,
      Provider<InternalPaylibRouter> router,
      Provider<AnalyticsTracker> analytics,
      Provider<CoroutineDispatchers> coroutineDispatchers,
      Provider<PaylibConfig> config,
      Provider<CardLoyaltyMapper> cardLoyaltyMapper,
      Provider<PaymentWaySelector> paymentWaySelector,
      Provider<CardFlagHolder> cardFlagHolder) {
    this.paymentModel = paymentModel;
    this.router = router;
    this.analytics = analytics;
    this.coroutineDispatchers = coroutineDispatchers;
    this.config = config;
    this.cardLoyaltyMapper = cardLoyaltyMapper;
    this.paymentWaySelector = paymentWaySelector;
    this.cardFlagHolder = cardFlagHolder;
  }

  /**
   * Each get() queries every provider exactly once, left to right. Whether the widget shares a
   * mapper, selector or flag holder with other widgets is decided by those providers' own
   * bindings.
   */
  @Override
  public final Object get() {
    // Eight arguments are passed positionally and must match the CardWidgetImpl constructor order.
    // Two entries of the same type swapped here would still compile.
    return new CardWidgetImpl(paymentModel.get(), router.get(), analytics.get(), coroutineDispatchers.get(), config.get(), cardLoyaltyMapper.get(), paymentWaySelector.get(), cardFlagHolder.get());
  }
}
