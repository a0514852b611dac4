package ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Dagger factory for PaymentSuccessFragment. Each get() resolves both providers and returns a new
 * instance, with no caching in this class.
 */
public final class PaymentSuccessFragmentFactory implements Factory {
  public final Provider<InternalDiContainer> internalDi;

  public final Provider<CommonDependencies> commonDependencies;

  public PaymentSuccessFragmentFactory(
      Provider<InternalDiContainer> internalDi,
      Provider<CommonDependencies> commonDependencies) {
    this.internalDi = internalDi;
    this.commonDependencies = commonDependencies;
  }

  /**
   * Resolves both providers on each call and returns a new fragment.
   */
  @Override
  public final Object get() {
    return new PaymentSuccessFragment(internalDi.get(), commonDependencies.get());
  }
}
