/*
 * Builds an InfoAggregator on each get() call by pulling one value from each of four stored
 * providers, in the order info source, context holder, client info and feature flags. Nothing is
 * cached, so every call yields a new aggregator and queries every provider again.
 */
package ru.melrano.sdakit.paylibpayment.domain.info;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags;
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider;
import ru.melrano.sdakit.paylibpayment.di.module.ClientInfoProviderProvider;

public final class InfoAggregatorFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        // Argument order must match the InfoAggregator constructor. Whether a provider hands back
        // a shared or a new object is decided by that provider, not here.
        return new InfoAggregator(infoSourceProvider.get(), contextHolderProvider.get(), clientInfoProvider.get(), featureFlagsProvider.get());
    }

    public final Provider<InfoSource> infoSourceProvider;

    public final Provider<ContextHolder> contextHolderProvider;

    /**
     * Filled from the ClientInfoProviderProvider passed to the constructor.
     */
    public final Provider<PaylibClientInfoProvider> clientInfoProvider;

    public final Provider<PayLibPaymentFeatureFlags> featureFlagsProvider;

    /**
     * The second parameter is typed as ContextHolderFactory, so the ContextHolder comes from its factoryId
     * 0 branch. A ContextHolderFactory with any other factoryId would break the cast at get().
     */
    public InfoAggregatorFactory(Provider infoSourceProvider, ContextHolderFactory contextHolderProvider, ClientInfoProviderProvider clientInfoProvider, Provider featureFlagsProvider) {
        this.infoSourceProvider = infoSourceProvider;
        this.contextHolderProvider = contextHolderProvider;
        this.clientInfoProvider = clientInfoProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }
}
