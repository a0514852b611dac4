package ru.melrano.sdakit.paylibnative.ui.screens.cards;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Dagger factory that builds a new CardsFragment on every get() call. It holds only providers,
 * so nothing is resolved until get() runs.
 */
@SuppressWarnings("rawtypes")
public final class CardsFragmentFactory implements Factory {
    /**
     * Providers are stored rather than values, so each get() resolves its dependencies again.
     */
    public final Provider<InternalDiContainer> internalDiProvider;

    public final Provider<CommonDependencies> commonDependenciesProvider;

    /**
     * The constructor only stores the providers and calls neither of them.
     */
    public CardsFragmentFactory(Provider<InternalDiContainer> internalDiProvider,
                                  Provider<CommonDependencies> commonDependenciesProvider) {
        this.internalDiProvider = internalDiProvider;
        this.commonDependenciesProvider = commonDependenciesProvider;
    }

    @Override
    public final Object get() {
        // Each call pulls fresh values from both providers, in constructor order, and returns a
        // new instance rather than a cached one.
        return new CardsFragment(internalDiProvider.get(), commonDependenciesProvider.get());
    }
}
