/*
 * Builds a new PurchaseProviderImpl on every get, around the state manager the provider yields at
 * that moment.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;

/**
 * Dagger factory for {@link PurchaseProviderImpl} (the only class id, 1, of this merged factory).
 */
public final class PurchaseProviderImplFactory implements Factory {

    public final int id;
    public final Provider<PaylibStateManager> stateManagerProvider;

    /**
     * Takes the id first and the provider second, the reverse of PaylibStateHolderFactory's order.
     */
    public PurchaseProviderImplFactory(int id, Provider stateManagerProvider) {
        this.id = id;
        this.stateManagerProvider = stateManagerProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so each call gives a new provider built around the current state
        // manager.
        return new PurchaseProviderImpl(stateManagerProvider.get());
    }
}
