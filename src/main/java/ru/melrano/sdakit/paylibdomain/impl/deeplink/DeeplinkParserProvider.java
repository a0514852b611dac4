/*
 * Creates a DeeplinkParser from the logger factory and the Json instance on each get() and caches
 * nothing itself. The component's SingleCheck wrapper keeps the first parser.
 */
package ru.melrano.sdakit.paylibdomain.impl.deeplink;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;

/**
 * Dagger factory for {@link DeeplinkParser}.
 */
public final class DeeplinkParserProvider implements Factory {

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;
    public final Provider<Json> jsonProvider;

    public DeeplinkParserProvider(Provider<PaylibLoggerFactory> loggerFactoryProvider, Provider<Json> jsonProvider) {
        this.loggerFactoryProvider = loggerFactoryProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public final Object get() {
        // The logger factory is fetched first, so if the logging tools return null the null check
        // throws before the Json provider is ever asked for an instance.
        PaylibLoggerFactory loggerFactory = loggerFactoryProvider.get();
        return new DeeplinkParser(jsonProvider.get(), loggerFactory);
    }
}
