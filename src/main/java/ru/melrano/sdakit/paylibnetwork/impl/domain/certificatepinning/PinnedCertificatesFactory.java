/*
 * Returns a new PinnedCertificates on every get(), so caching is left to a wrapper such as
 * DoubleCheck; the one INSTANCE holds no state and can be shared.
 */
package ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning;

import dagger.internal.Factory;

public final class PinnedCertificatesFactory implements Factory {
  @Override
  public final Object get() {
    return new PinnedCertificates();
  }

  public static final class InstanceHolder {
    public static final PinnedCertificatesFactory INSTANCE = new PinnedCertificatesFactory();
  }
}
