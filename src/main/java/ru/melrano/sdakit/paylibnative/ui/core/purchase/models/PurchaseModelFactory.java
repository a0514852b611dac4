/*
 * Dagger factory that creates a PurchaseModelImpl from an action and a request wrapper on every
 * get().
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktRequestWrapper;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseAction;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseInteractorFactory;

public final class PurchaseModelFactory implements Factory {
  public final Provider<PurchaseAction> action;
  public final Provider<GmarktRequestWrapper> requestWrapper;

  /**
   * The action provider is a PurchaseInteractorFactory, so each get() here also builds a new
   * PurchaseInteractor through that factory.
   */
  public PurchaseModelFactory(PurchaseInteractorFactory action, Provider requestWrapper) {
    this.action = action;
    this.requestWrapper = requestWrapper;
  }

  @Override
  public Object get() {
    return new PurchaseModelImpl(action.get(), requestWrapper.get());
  }
}
