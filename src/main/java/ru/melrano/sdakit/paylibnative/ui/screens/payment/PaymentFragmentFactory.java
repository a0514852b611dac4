/*
 * Keeps both providers in final fields and resolves them again on every get(), caching nothing.
 * Any sharing of the container or dependencies comes from the providers themselves.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Each get() builds a new PaymentFragment from the DI container and the common dependencies.
 */
public final class PaymentFragmentFactory implements Factory<PaymentFragment> {
    public final Provider<InternalDiContainer> internalDiProvider;

    public final Provider<CommonDependencies> commonDependenciesProvider;

    public PaymentFragmentFactory(
            Provider<InternalDiContainer> internalDiProvider,
            Provider<CommonDependencies> commonDependenciesProvider
    ) {
        this.internalDiProvider = internalDiProvider;
        this.commonDependenciesProvider = commonDependenciesProvider;
    }

    @Override
    public PaymentFragment get() {
        // The argument order matches the fragment's constructor: the DI container first, then the
        // common dependencies.
        return new PaymentFragment(
                internalDiProvider.get(),
                commonDependenciesProvider.get()
        );
    }
}
