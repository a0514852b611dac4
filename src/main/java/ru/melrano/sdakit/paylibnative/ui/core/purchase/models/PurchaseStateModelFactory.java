/*
 * Dagger factory that pairs a PurchaseStateAction with a GmarktRequestWrapper to build a
 * PurchaseStateModelImpl.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktRequestWrapperFactory;
import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktRequestWrapper;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseStateAction;

/**
 * Builds a PurchaseStateModelImpl on every get(); no instance is shared between calls.
 */
public final class PurchaseStateModelFactory implements Factory {
  public final Provider<PurchaseStateAction> action;
  public final Provider<GmarktRequestWrapper> requestWrapper;

  /**
   * The action arrives as a raw Provider and is stored in the typed field as given; the request
   * wrapper comes from a GmarktRequestWrapperFactory.
   */
  public PurchaseStateModelFactory(Provider action,
      GmarktRequestWrapperFactory requestWrapper) {
    this.action = action;
    this.requestWrapper = requestWrapper;
  }

  @Override
  public Object get() {
    return new PurchaseStateModelImpl(action.get(), requestWrapper.get());
  }
}
