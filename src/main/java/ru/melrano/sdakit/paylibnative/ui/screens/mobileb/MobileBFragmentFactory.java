/*
 * Keeps the two providers in final fields and resolves both again on every get(), with no caching.
 * Whether fragments share a container or dependencies is therefore up to the providers.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileb;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Each get() builds a new MobileBFragment from the DI container and the common dependencies.
 */
public final class MobileBFragmentFactory implements Factory<MobileBFragment> {
    public final Provider<InternalDiContainer> internalDiProvider;

    public final Provider<CommonDependencies> commonDependenciesProvider;

    public MobileBFragmentFactory(
            Provider<InternalDiContainer> internalDiProvider,
            Provider<CommonDependencies> commonDependenciesProvider
    ) {
        this.internalDiProvider = internalDiProvider;
        this.commonDependenciesProvider = commonDependenciesProvider;
    }

    @Override
    public MobileBFragment get() {
        // The argument order follows the fragment's constructor: the container first, then the
        // common dependencies.
        return new MobileBFragment(
                internalDiProvider.get(),
                commonDependenciesProvider.get()
        );
    }
}
