package ru.melrano.sdakit.paylibnative.ui.screens.paymenterror;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Dagger factory for PaymentErrorFragment. Each get() call resolves both providers afresh and builds a
 * new instance; no result is cached here, so any scoping comes from the providers.
 */
public final class PaymentErrorFragmentFactory implements Factory {
  public final Provider<InternalDiContainer> internalDi;

  public final Provider<CommonDependencies> commonDependencies;

  public PaymentErrorFragmentFactory(
      Provider<InternalDiContainer> internalDi,
      Provider<CommonDependencies> commonDependencies) {
    this.internalDi = internalDi;
    this.commonDependencies = commonDependencies;
  }

  /**
   * Each call resolves both providers and builds a new fragment.
   */
  @Override
  public final Object get() {
    return new PaymentErrorFragment(internalDi.get(), commonDependencies.get());
  }
}
