package ru.melrano.sdakit.paylibnative.ui.screens.banks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * This class is a generated Dagger factory for creating instances of the {@link BanksFragment} class.
 */
public final class BanksFragmentFactory implements Factory {
    /**
     * The sheet's DI container provider.
     */
    public final Provider<InternalDiContainer> internalDiProvider;

    /**
     * The common dependencies provider.
     */
    public final Provider<CommonDependencies> commonDependenciesProvider;

    /**
     * Constructs a new BanksFragmentFactory with the given dependencies.
     *
     * @param internalDiProvider         The sheet's DI container provider.
     * @param commonDependenciesProvider The common dependencies provider.
     */
    public BanksFragmentFactory(
            Provider<InternalDiContainer> internalDiProvider,
            Provider<CommonDependencies> commonDependenciesProvider
    ) {
        // Both providers are stored unresolved, so the containers are fetched only when
        // BanksFragment is requested.
        this.internalDiProvider = internalDiProvider;
        this.commonDependenciesProvider = commonDependenciesProvider;
    }

    /**
     * Creates a new instance of the {@link BanksFragment} class.
     */
    @Override
    public final Object get() {
        // Each call builds new BanksFragment from the current container and common
        // dependencies.
        return new BanksFragment(
                internalDiProvider.get(),
                commonDependenciesProvider.get()
        );
    }
}
