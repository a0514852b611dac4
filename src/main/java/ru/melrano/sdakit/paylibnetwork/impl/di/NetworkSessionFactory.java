/*
 * NetworkSession receives the NetworkDependencies fetched from the provider at each get(), so the
 * dependencies are looked up on every call rather than held by the factory; the constructor only
 * stores the provider.
 */
package ru.melrano.sdakit.paylibnetwork.impl.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnetwork.impl.domain.NetworkDependencies;
import ru.melrano.sdakit.paylibnetwork.impl.domain.NetworkSession;

/**
 * Dagger factory for the {@link NetworkSession}; each get() builds a new one.
 */
public final class NetworkSessionFactory implements Factory {
    public final Provider<NetworkDependencies> dependenciesProvider;

    public NetworkSessionFactory(Provider<NetworkDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        return new NetworkSession(dependenciesProvider.get());
    }
}
