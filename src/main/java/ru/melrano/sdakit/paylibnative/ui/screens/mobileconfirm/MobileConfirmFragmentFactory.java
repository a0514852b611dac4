/*
 * Keeps both providers in final fields and resolves them again on every get(), caching nothing.
 * Any sharing of the container or dependencies between fragments comes from the providers.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Each get() builds a new MobileConfirmFragment from the DI container and the common dependencies.
 */
public final class MobileConfirmFragmentFactory implements Factory<MobileConfirmFragment> {
    public final Provider<InternalDiContainer> internalDiProvider;

    public final Provider<CommonDependencies> commonDependenciesProvider;

    public MobileConfirmFragmentFactory(
            Provider<InternalDiContainer> internalDiProvider,
            Provider<CommonDependencies> commonDependenciesProvider
    ) {
        this.internalDiProvider = internalDiProvider;
        this.commonDependenciesProvider = commonDependenciesProvider;
    }

    @Override
    public MobileConfirmFragment get() {
        // The argument order matches the fragment's constructor: the DI container first, then the
        // common dependencies.
        return new MobileConfirmFragment(
                internalDiProvider.get(),
                commonDependenciesProvider.get()
        );
    }
}
