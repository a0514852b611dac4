package ru.melrano.sdakit.paylibnative.ui.screens.loading;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Each get() builds a new LoadingHelper; nothing is cached here.
 */
public final class LoadingHelperFactory implements Factory<LoadingHelper> {
    public final Provider<InternalDiContainer> internalDiProvider;

    public final Provider<CommonDependencies> commonProvider;

    public LoadingHelperFactory(Provider<InternalDiContainer> internalDiProvider,
                                Provider<CommonDependencies> commonProvider) {
        this.internalDiProvider = internalDiProvider;
        this.commonProvider = commonProvider;
    }

    @Override
    public LoadingHelper get() {
        // The DI container is passed first and the common dependencies second, matching the
        // LoadingHelper constructor order.
        return new LoadingHelper(
                internalDiProvider.get(),
                commonProvider.get()
        );
    }
}
