/*
 * Creates a CommonDependencies holder from the payment library configuration and the logger
 * factory, both taken from providers on every get() call.
 */
package ru.melrano.sdakit.paylibnative.ui.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;

/**
 * Dagger factory for creating instances of {@link CommonDependencies}
 */
public final class CommonDependenciesFactory implements Factory {

    public final Provider<PaylibConfig> configProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public CommonDependenciesFactory(
            Provider<PaylibConfig> configProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider
    ) {
        this.configProvider = configProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public final Object get() {
        // No instance is kept between calls, so callers that need one shared CommonDependencies
        // must wrap this factory in a caching provider.
        return new CommonDependencies(
                configProvider.get(),
                loggerFactoryProvider.get()
        );
    }
}
