/*
 * Exposes a single PaylibLoggerFactory built from an external logger factory that the caller's
 * dependencies supply. The constructor chains three providers: ExternalLoggerFactoryProvider reads
 * the external factory from the dependencies, LoggerFactoryProvider wraps it in a
 * PaylibLoggerFactoryImpl, and DoubleCheck caches the result so getLoggerFactory returns one
 * instance.
 */
package ru.melrano.sdakit.payliblogging.impl.di;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.payliblogging.impl.logging.LoggerFactoryProvider;

/**
 * Dagger component providing the {@link PaylibLoggerFactory}
 */
public final class PaylibLoggingComponent implements PaylibLoggingTools {

    public Provider<PaylibLoggerFactory> paylibLoggerFactoryProvider;

    public PaylibLoggingComponent(final PaylibLoggingDependencies dependencies) {
        // Through DoubleCheck, only the first get() builds the factory and reads the dependencies,
        // and later calls return that same object.
        this.paylibLoggerFactoryProvider = DoubleCheck
                .provider(new LoggerFactoryProvider(
                        new ExternalLoggerFactoryProvider(dependencies)
                        ));
    }

    @Override
    public final PaylibLoggerFactory getLoggerFactory() {
        return paylibLoggerFactoryProvider.get();
    }

    public static final class ExternalLoggerFactoryProvider implements Provider {

        public final PaylibLoggingDependencies dependencies;

        public ExternalLoggerFactoryProvider(PaylibLoggingDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            // Queries the dependencies on each call; caching is left to the outer DoubleCheck
            // wrapper.
            return dependencies.getExternalPaylibLoggerFactory();
        }
    }
}
