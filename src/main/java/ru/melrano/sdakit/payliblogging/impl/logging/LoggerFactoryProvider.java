/*
 * Wraps the external logger factory obtained from a provider in a PaylibLoggerFactoryImpl,
 * creating a new wrapper on each get().
 */
package ru.melrano.sdakit.payliblogging.impl.logging;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.ExternalPaylibLoggerFactory;
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingComponent.ExternalLoggerFactoryProvider;

/**
 * Dagger factory for creating instances of {@link PaylibLoggerFactoryImpl}
 */
public final class LoggerFactoryProvider implements Factory {

    public final Provider<ExternalPaylibLoggerFactory> externalLoggerFactory;

    /**
     * Accepts only the component's ExternalLoggerFactoryProvider but stores it as a generic
     * provider, so get() reads the external factory through the component's dependencies.
     */
    public LoggerFactoryProvider(
            ExternalLoggerFactoryProvider externalLoggerFactory
    ) {
        this.externalLoggerFactory = externalLoggerFactory;
    }

    @Override
    public final Object get() {
        return new PaylibLoggerFactoryImpl(
                externalLoggerFactory.get()
        );
    }
}
