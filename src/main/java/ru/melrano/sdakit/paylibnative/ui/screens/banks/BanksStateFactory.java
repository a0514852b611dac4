package ru.melrano.sdakit.paylibnative.ui.screens.banks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * This class is a generated Dagger factory for creating instances of the {@link BankScreenParams} class.
 */
public final class BanksStateFactory implements Factory {
    /**
     * The root container state provider.
     */
    public final Provider<InternalDiContainer> rootContainerState;

    /**
     * The common state provider.
     */
    public final Provider<CommonDependencies> commonState;

    /**
     * Constructs a new BanksStateFactory with the given dependencies.
     *
     * @param rootContainerState    The root container state provider.
     * @param commonState           The common state provider.
     */
    public BanksStateFactory(
            Provider<InternalDiContainer> rootContainerState,
            Provider<CommonDependencies> commonState
    ) {
        // Both providers are stored unresolved, so the containers are fetched only when
        // BankScreenParams is requested.
        this.rootContainerState = rootContainerState;
        this.commonState = commonState;
    }

    /**
     * Creates a new instance of the {@link BankScreenParams} class.
     */
    @Override
    public final Object get() {
        // Each call builds new BankScreenParams from the current container and common
        // dependencies.
        return new BankScreenParams(
                rootContainerState.get(),
                commonState.get()
        );
    }
}
