package ru.melrano.sdakit.paylibnative.ui.screens.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Each get() builds a new PaymentHelper from the DI container and the common dependencies.
 */
public final class PaymentHelperFactory implements Factory<PaymentHelper> {
    public final Provider<InternalDiContainer> internalDiProvider;

    public final Provider<CommonDependencies> commonProvider;

    public PaymentHelperFactory(
            Provider<InternalDiContainer> internalDiProvider,
            Provider<CommonDependencies> commonProvider
    ) {
        this.internalDiProvider = internalDiProvider;
        this.commonProvider = commonProvider;
    }

    @Override
    public PaymentHelper get() {
        return new PaymentHelper(
                internalDiProvider.get(),
                commonProvider.get()
        );
    }
}
