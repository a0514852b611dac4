/*
 * Dagger factory that gives a new CardFlagHolder per get(); it takes no dependencies, and
 * InstanceHolder keeps one shared factory.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects;

import dagger.internal.Factory;

public final class CardFlagHolderFactory implements Factory {
  @Override
  public final Object get() {
    return new CardFlagHolder();
  }

  public static final class InstanceHolder {
    public static final CardFlagHolderFactory INSTANCE = new CardFlagHolderFactory();
  }
}
