/*
 * Supplies InvoiceFragment instances for Dagger from four providers. All four are resolved on
 * every get(), in the order the fragment's constructor expects: DI container, common dependencies,
 * payment way selector, logger factory.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.invoice;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector;

/**
 * Factory is implemented without a type argument, which is why get() returns Object and the
 * raw-type warning is suppressed.
 */
@SuppressWarnings("rawtypes")
public final class InvoiceFragmentFactory implements Factory {
    public final Provider<InternalDiContainer> internalDiProvider;

    public final Provider<CommonDependencies> commonDependenciesProvider;

    public final Provider<PaymentWaySelector> paymentWaySelectorProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public InvoiceFragmentFactory(Provider<InternalDiContainer> internalDiProvider,
                                    Provider<CommonDependencies> commonDependenciesProvider,
                                    Provider<PaymentWaySelector> paymentWaySelectorProvider,
                                    Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        // Only the providers are kept; none is called until get().
        this.internalDiProvider = internalDiProvider;
        this.commonDependenciesProvider = commonDependenciesProvider;
        this.paymentWaySelectorProvider = paymentWaySelectorProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public final Object get() {
        // Builds a new fragment on each call; the factory keeps no instance.
        return new InvoiceFragment(
                internalDiProvider.get(),
                commonDependenciesProvider.get(),
                paymentWaySelectorProvider.get(),
                loggerFactoryProvider.get()
        );
    }
}
