/*
 * Creates a GmarktRequestWrapper from coroutine dispatchers and a logger factory, both supplied by
 * providers and fetched on each get() call.
 */
package ru.melrano.sdakit.paylibnative.ui.core.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

/**
 * Dagger factory for creating instances of {@link GmarktRequestWrapper}
 */
public final class GmarktRequestWrapperFactory implements Factory {

    public final Provider<CoroutineDispatchers> dispatchersProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public GmarktRequestWrapperFactory(
            Provider<CoroutineDispatchers> dispatchersProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider
    ) {
        this.dispatchersProvider = dispatchersProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public final Object get() {
        // Dispatchers are fetched before the logger factory, and a new wrapper is returned every
        // time, so the wrapper itself is not shared unless the caller caches it.
        return new GmarktRequestWrapper(
                dispatchersProvider.get(),
                loggerFactoryProvider.get()
        );
    }
}
