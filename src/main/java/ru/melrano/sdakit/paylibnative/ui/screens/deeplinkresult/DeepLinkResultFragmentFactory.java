/*
 * Supplies DeepLinkResultFragment instances for Dagger from three providers, calling them only
 * inside get().
 */
package ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Dagger factory whose get() builds a DeepLinkResultFragment from the DI container, the common
 * dependencies and a logger factory.
 */
@SuppressWarnings("rawtypes")
public final class DeepLinkResultFragmentFactory implements Factory {
    /**
     * The three providers are kept in the order the fragment's constructor takes their values: DI
     * container, common dependencies, logger factory.
     */
    public final Provider<InternalDiContainer> internalDiProvider;

    public final Provider<CommonDependencies> commonDependenciesProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public DeepLinkResultFragmentFactory(Provider<InternalDiContainer> internalDiProvider,
                                           Provider<CommonDependencies> commonDependenciesProvider,
                                           Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        // Storing the providers does not call them, so nothing they supply is created while the
        // factory is built.
        this.internalDiProvider = internalDiProvider;
        this.commonDependenciesProvider = commonDependenciesProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves all three providers again and returns a new fragment; no instance is
        // kept.
        return new DeepLinkResultFragment(
                internalDiProvider.get(),
                commonDependenciesProvider.get(),
                loggerFactoryProvider.get()
        );
    }
}
