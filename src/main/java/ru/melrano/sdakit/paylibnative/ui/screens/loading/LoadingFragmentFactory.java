package ru.melrano.sdakit.paylibnative.ui.screens.loading;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Each get() builds a new LoadingFragment; nothing is cached here.
 */
public final class LoadingFragmentFactory implements Factory<LoadingFragment> {
    public final Provider<InternalDiContainer> internalDiProvider;

    public final Provider<CommonDependencies> commonDependenciesProvider;

    /**
     * Only stores the providers; nothing is resolved until get(), so any scoping comes from the
     * providers.
     */
    public LoadingFragmentFactory(Provider<InternalDiContainer> internalDiProvider,
                                Provider<CommonDependencies> commonDependenciesProvider) {
        this.internalDiProvider = internalDiProvider;
        this.commonDependenciesProvider = commonDependenciesProvider;
    }

    /**
     * Each call resolves both providers again before building the fragment.
     */
    @Override
    public LoadingFragment get() {
        // The DI container is passed first and the common dependencies second, matching the
        // LoadingFragment constructor order.
        return new LoadingFragment(
                internalDiProvider.get(),
                commonDependenciesProvider.get()
        );
    }
}
