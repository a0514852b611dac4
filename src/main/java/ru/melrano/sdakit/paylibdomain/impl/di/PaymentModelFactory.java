/*
 * Holds four providers. Each get pulls one value from every provider and builds a new
 * PaymentModelImpl, and nothing here caches the result, so any single-instance scoping has to come
 * from outside this factory.
 */
package ru.melrano.sdakit.paylibdomain.impl.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.config.PaylibDomainFeatureFlags;
import ru.melrano.sdakit.paylibdomain.impl.model.PaymentModelImpl;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.network.invoice.InvoiceNetworkClient;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

/**
 * Dagger factory for {@link PaymentModelImpl}.
 */
public final class PaymentModelFactory implements Factory {

    /**
     * These are kept as providers rather than values, so nothing is resolved until get runs.
     */
    public final Provider<InvoiceNetworkClient> invoiceNetworkClientProvider;
    public final Provider<CoroutineDispatchers> dispatchersProvider;
    public final Provider<PaylibDomainFeatureFlags> featureFlagsProvider;
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The argument order is invoice client, dispatchers, feature flags, logger factory. This is
     * the same order in which get passes the values to PaymentModelImpl.
     */
    public PaymentModelFactory(Provider invoiceNetworkClientProvider, Provider dispatchersProvider,
            Provider featureFlagsProvider, Provider loggerFactoryProvider) {
        this.invoiceNetworkClientProvider = invoiceNetworkClientProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public Object get() {
        // Each provider is called again on every get, in argument order.
        return new PaymentModelImpl(invoiceNetworkClientProvider.get(), dispatchersProvider.get(),
                featureFlagsProvider.get(), loggerFactoryProvider.get());
    }
}
