/*
 * Dagger factory that gives a new LoyaltyMapperImpl per get(); it takes no dependencies, and
 * InstanceHolder keeps one shared factory.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card.domain;

import dagger.internal.Factory;

public final class LoyaltyMapperFactory implements Factory {
  @Override
  public final Object get() {
    return new LoyaltyMapperImpl();
  }

  public static final class InstanceHolder {
    public static final LoyaltyMapperFactory INSTANCE = new LoyaltyMapperFactory();
  }
}
