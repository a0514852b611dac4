/*
 * Supplies a DeeplinkSupportInteractorImpl built around the Android Context read from the platform
 * tools when get() runs. The component wraps it in SingleCheck, so the Context seen on the first
 * call is the one kept.
 */
package ru.melrano.sdakit.paylibdomain.impl.deeplink.interactors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.impl.di.DomainToolsComponent;

/**
 * Dagger factory for {@link DeeplinkSupportInteractorImpl}.
 */
public final class DeeplinkSupportInteractorProvider implements Factory {

    public final Provider<Context> contextProvider;

    public DeeplinkSupportInteractorProvider(DomainToolsComponent.ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new DeeplinkSupportInteractorImpl(contextProvider.get());
    }
}
