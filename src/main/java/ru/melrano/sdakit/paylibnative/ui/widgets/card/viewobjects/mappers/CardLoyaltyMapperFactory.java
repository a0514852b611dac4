/*
 * Dagger factory that builds a new CardLoyaltyMapperImpl on each get(), handing it the
 * LoyaltyMapper its provider returns at that moment; the provider is asked again on every call.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.widgets.card.domain.LoyaltyMapper;

public final class CardLoyaltyMapperFactory implements Factory {
  public final Provider<LoyaltyMapper> loyaltyMapperProvider;

  public CardLoyaltyMapperFactory(Provider<LoyaltyMapper> loyaltyMapperProvider) {
    this.loyaltyMapperProvider = loyaltyMapperProvider;
  }

  @Override
  public final Object get() {
    return new CardLoyaltyMapperImpl(loyaltyMapperProvider.get());
  }
}
