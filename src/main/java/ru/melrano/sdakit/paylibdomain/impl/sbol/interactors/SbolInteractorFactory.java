/*
 * Creates an SbolAvailabilityInteractorImpl from an Android Context, asking the provider for that
 * Context anew on every get() call.
 */
package ru.melrano.sdakit.paylibdomain.impl.sbol.interactors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for creating instances of {@link SbolAvailabilityInteractorImpl}
 */
public final class SbolInteractorFactory implements Factory {

    public final Provider<Context> contextProvider;

    public SbolInteractorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // A new instance is returned per call, with nothing cached here.
        return new SbolAvailabilityInteractorImpl(contextProvider.get());
    }
}
