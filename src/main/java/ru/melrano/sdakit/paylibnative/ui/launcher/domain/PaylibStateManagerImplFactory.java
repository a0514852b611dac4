package ru.melrano.sdakit.paylibnative.ui.launcher.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeComponent.LoggerFactoryProvider;

/**
 * This class is a generated Dagger factory for creating instances of the {@link PaylibStateManagerImpl} class.
 */
public final class PaylibStateManagerImplFactory implements Factory {
    /**
     * The logger factory provider.
     */
    public final Provider<PaylibLoggerFactory> loggerFactory;

    /**
     * Constructs a new PaylibStateManagerImplFactory with the given logger factory provider.
     *
     * @param loggerFactory The logger factory provider.
     */
    public PaylibStateManagerImplFactory(LoggerFactoryProvider loggerFactory) {
        // The LoggerFactoryProvider is used directly as the logger factory provider and is resolved
        // lazily.
        this.loggerFactory = loggerFactory;
    }

    /**
     * Returns a new instance of the {@link PaylibStateManagerImpl} class.
     *
     * @return A new instance of the {@link PaylibStateManagerImpl} class.
     */
    @Override
    public final Object get() {
        // The returned object is a PaylibStateManagerImpl, not a logger; a new one is built on
        // each call unless this factory is wrapped in a caching provider.
        return new PaylibStateManagerImpl(loggerFactory.get());
    }
}
