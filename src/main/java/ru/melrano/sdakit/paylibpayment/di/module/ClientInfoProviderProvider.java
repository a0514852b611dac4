package ru.melrano.sdakit.paylibpayment.di.module;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentDependencies;

/**
 * Hands the client info provider of the dependencies to the components that need it; each get()
 * asks the dependencies again.
 */
public final class ClientInfoProviderProvider implements Provider {
    public final PaylibPaymentDependencies dependencies;

    /**
     * Keeps the dependencies rather than their client info provider, so the value is looked up
     * only on get().
     */
    public ClientInfoProviderProvider(PaylibPaymentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        // Not cached: a host that returns a new object per read hands each caller its own.
        return dependencies.getClientInfoProvider();
    }
}
