package ru.melrano.sdakit.paylibnative.ui.launcher.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is a generated Dagger factory for creating instances of the {@link LauncherUseCase} class.
 */
public final class LauncherUseCaseFactory implements Factory {
    /**
     * The launcher state provider.
     */
    public final Provider<PaylibStateManager> stateManager;

    /**
     * Constructs a new LauncherUseCaseFactory with the given launcher state provider.
     *
     * @param stateManager The launcher state provider.
     */
    public LauncherUseCaseFactory(Provider<PaylibStateManager> stateManager) {
        // The provider is stored, not its value, so the state manager is resolved on each get().
        this.stateManager = stateManager;
    }

    /**
     * Returns a new instance of the {@link LauncherUseCase} class.
     *
     * @return A new instance of the {@link LauncherUseCase} class.
     */
    @Override
    public final Object get() {
        // Each call wraps the current state manager in a new LauncherUseCase.
        return new LauncherUseCase(stateManager.get());
    }
}
