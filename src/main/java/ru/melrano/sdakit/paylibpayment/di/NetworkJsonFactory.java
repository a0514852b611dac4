/*
 * Returns a new DefaultNetworkJson on every get(); the stateless INSTANCE lets every caller share
 * one factory, so any reuse of the result must come from the caller.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;

import ru.melrano.sdakit.paylibpayment.domain.network.json.DefaultNetworkJson;

public final class NetworkJsonFactory implements Factory {
  @Override
  public final Object get() {
    return new DefaultNetworkJson();
  }

  public static final class InstanceHolder {
    public static final NetworkJsonFactory INSTANCE = new NetworkJsonFactory();
  }
}
