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
     * The root container state provider.
     */
    public final Provider<InternalDiContainer> rootContainerState;

    /**
     * The common state provider.
     */
    public final Provider<CommonDependencies> commonState;

    /**
     * Constructs a new BanksFragmentFactory with the given dependencies.
     *
     * @param rootContainerState    The root container state provider.
     * @param commonState           The common state provider.
     */
    public BanksFragmentFactory(
            Provider<InternalDiContainer> rootContainerState,
            Provider<CommonDependencies> commonState
    ) {
        // Both providers are stored unresolved, so the containers are fetched only when
        // BanksFragment is requested.
        this.rootContainerState = rootContainerState;
        this.commonState = commonState;
    }

    /**
     * Creates a new instance of the {@link BanksFragment} class.
     */
    @Override
    public final Object get() {
        // Each call builds new BanksFragment from the current container and common
        // dependencies.
        return new BanksFragment(
                rootContainerState.get(),
                commonState.get()
        );
    }
}
