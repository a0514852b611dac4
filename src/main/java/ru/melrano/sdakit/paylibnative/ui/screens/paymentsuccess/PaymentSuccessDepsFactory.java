package ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Dagger factory for PaymentSuccessDeps. Each get() resolves both providers and returns a new
 * instance, with no caching in this class.
 */
public final class PaymentSuccessDepsFactory implements Factory {
  public final Provider<InternalDiContainer> rootContainer;

  public final Provider<CommonDependencies> commonDependencies;

  public PaymentSuccessDepsFactory(
      Provider<InternalDiContainer> rootContainer,
      Provider<CommonDependencies> commonDependencies) {
    this.rootContainer = rootContainer;
    this.commonDependencies = commonDependencies;
  }

  @Override
  public final Object get() {
    return new PaymentSuccessDeps(rootContainer.get(), commonDependencies.get());
  }
}
