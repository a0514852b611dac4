/*
 * Builds a new PaylibStateHolder on every get, around the state manager the provider yields at
 * that moment.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;

/**
 * Dagger factory for {@link PaylibStateHolder} (the only class id, 1, of this merged factory).
 */
public final class PaylibStateHolderFactory implements Factory {

    public final Provider<PaylibStateManager> stateManagerProvider;
    public final int id;

    /**
     * Takes the provider first and the id second, the reverse of PurchaseProviderImplFactory's
     * order.
     */
    public PaylibStateHolderFactory(Provider stateManagerProvider, int id) {
        this.stateManagerProvider = stateManagerProvider;
        this.id = id;
    }

    @Override
    public final Object get() {
        // This get never reuses an instance; any caching comes from whoever wraps this factory.
        return new PaylibStateHolder(stateManagerProvider.get());
    }
}
