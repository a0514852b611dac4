/*
 * Builds, on each get(), one of two objects from two injected providers, choosing by an id that is
 * fixed when the factory is constructed.
 */
package ru.melrano.sdakit.paylibnetwork.impl.domain;

import com.yandex.div.core.view2.DivVisibilityActionDispatcher;
import com.yandex.div.core.view2.DivVisibilityActionTracker;
import com.yandex.div.core.view2.ViewVisibilityCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning.PinnedCertificates;

/**
 * One factory shared by two unrelated products; the meaning and type of both providers depend on
 * factoryId.
 */
public final class PinningInterceptorFactory implements Factory {
  /**
   * Fixed for the factory's lifetime, so every get() on one instance takes the same branch.
   */
  public final int factoryId;

  public final Provider certificatesProvider;

  public final Provider sessionProvider;

  public PinningInterceptorFactory(Provider certificatesProvider,
      Provider sessionProvider, int factoryId) {
    this.factoryId = factoryId;
    this.certificatesProvider = certificatesProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object get() {
    // The id picks which object this shared factory builds
    switch (factoryId) {
      case 0: {
        // The casts are unchecked until get() runs; providers of other types throw
        // ClassCastException here, not at construction.
        PinnedCertificates certificates = (PinnedCertificates) certificatesProvider.get();
        NetworkSession session = (NetworkSession) sessionProvider.get();
        return new PinningInterceptor(certificates, session);
      }
      // Reached for every id except 0, negative ids included, so a wrong id silently builds the
      // tracker.
      default: {
        ViewVisibilityCalculator calculator = (ViewVisibilityCalculator) certificatesProvider.get();
        DivVisibilityActionDispatcher dispatcher = (DivVisibilityActionDispatcher) sessionProvider.get();
        return new DivVisibilityActionTracker(calculator, dispatcher);
      }
    }
  }
}
