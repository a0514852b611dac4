/*
 * Supplies CardSavingFragment instances for Dagger. It holds two providers and calls both again
 * inside each get().
 */
package ru.melrano.sdakit.paylibnative.ui.screens.cardsaving;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Dagger factory whose get() builds a CardSavingFragment from the DI container and the common
 * dependencies.
 */
@SuppressWarnings("rawtypes")
public final class CardSavingFragmentFactory implements Factory {
    /**
     * Yields the DI container, which is passed as the fragment's first constructor argument.
     */
    public final Provider<InternalDiContainer> internalDiProvider;

    /**
     * Yields the common dependencies, which are passed as the second argument.
     */
    public final Provider<CommonDependencies> commonDependenciesProvider;

    public CardSavingFragmentFactory(Provider<InternalDiContainer> internalDiProvider,
                                       Provider<CommonDependencies> commonDependenciesProvider) {
        // Only the providers are stored; neither one is called here.
        this.internalDiProvider = internalDiProvider;
        this.commonDependenciesProvider = commonDependenciesProvider;
    }

    @Override
    public final Object get() {
        // Each call makes a new fragment; nothing is cached between calls.
        return new CardSavingFragment(
                internalDiProvider.get(),
                commonDependenciesProvider.get()
        );
    }
}
