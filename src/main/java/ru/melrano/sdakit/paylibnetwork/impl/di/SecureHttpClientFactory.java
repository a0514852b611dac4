/*
 * Builds the OkHttpClient that carries certificate pinning: get() asks the provider for a
 * PinningInterceptor and installs it as a network interceptor, where OkHttp hands it the live
 * connection and its TLS handshake.
 */
package ru.melrano.sdakit.paylibnetwork.impl.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.melrano.sdakit.paylibnetwork.impl.domain.PinningInterceptor;

/**
 * Dagger factory for the secure HTTP client: the pinning interceptor checks every connection.
 */
public final class SecureHttpClientFactory implements Factory {
    public final Provider<PinningInterceptor> pinningInterceptorProvider;

    public SecureHttpClientFactory(Provider<PinningInterceptor> pinningInterceptorProvider) {
        this.pinningInterceptorProvider = pinningInterceptorProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new client with a fresh interceptor from the provider.
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(pinningInterceptorProvider.get())
                .build();
    }
}
