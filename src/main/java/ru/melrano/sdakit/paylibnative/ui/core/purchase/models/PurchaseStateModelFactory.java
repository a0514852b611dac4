package ru.melrano.sdakit.paylibnative.ui.core.purchase.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktRequestWrapperFactory;
import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktRequestWrapper;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseActionHandler;

/**
 * Builds a PurchaseStateModelImpl on every get(); no instance is shared between calls.
 */
public final class PurchaseStateModelFactory implements Factory {
  public final Provider<PurchaseActionHandler> actionHandler;
  public final Provider<GmarktRequestWrapper> requestWrapper;

  public PurchaseStateModelFactory(Provider actionHandler,
      GmarktRequestWrapperFactory requestWrapper) {
    this.actionHandler = actionHandler;
    this.requestWrapper = requestWrapper;
  }

  @Override
  public Object get() {
    return new PurchaseStateModelImpl(actionHandler.get(), requestWrapper.get());
  }
}
