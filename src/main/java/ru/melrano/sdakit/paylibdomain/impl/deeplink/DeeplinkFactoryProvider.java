/*
 * Creates a DeeplinkFactory from the Json instance and the logger factory, resolving both on each
 * get(). DomainToolsComponent wraps this in SingleCheck, so later calls return the first factory
 * built.
 */
package ru.melrano.sdakit.paylibdomain.impl.deeplink;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;

/**
 * Dagger factory for {@link DeeplinkFactory}.
 */
public final class DeeplinkFactoryProvider implements Factory {

    /**
     * In the component this is the DoubleCheck-wrapped Json, so every factory built here shares
     * one Json instance.
     */
    public final Provider<Json> jsonProvider;
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public DeeplinkFactoryProvider(Provider<Json> jsonProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        this.jsonProvider = jsonProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public final Object get() {
        return new DeeplinkFactory(jsonProvider.get(), loggerFactoryProvider.get());
    }
}
