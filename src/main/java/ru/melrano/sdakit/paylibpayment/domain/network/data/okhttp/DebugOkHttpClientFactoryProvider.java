/*
 * Stateless factory that hands out a new DebugOkHttpClientFactory on each get(). The shared
 * factory object itself lives in InstanceHolder.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.data.okhttp;

import dagger.internal.Factory;

public final class DebugOkHttpClientFactoryProvider implements Factory {
    @Override
    public final Object get() {
        return new DebugOkHttpClientFactory();
    }

    public static final class InstanceHolder {
        public static final DebugOkHttpClientFactoryProvider INSTANCE = new DebugOkHttpClientFactoryProvider();
    }
}
