package ru.melrano.sdakit.paylibpayment.domain.info;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags;
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider;
import ru.melrano.sdakit.paylibpayment.di.module.DiModuleProvider;

/**
 * Builds a new InfoAggregator on every get() call. Each of the four providers is queried once per
 * call, in constructor argument order.
 */
public final class InfoAggregatorFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        InfoSource infoSource = this.sourceProvider.get();
        ContextHolder contextHolder = this.dataProvider.get();
        PaylibClientInfoProvider paylibClientInfoProvider = this.clientInfoProvider.get();
        PayLibPaymentFeatureFlags payLibPaymentFeatureFlags = this.featureFlagsProvider.get();
        InfoAggregator infoAggregator = new InfoAggregator(infoSource, contextHolder, paylibClientInfoProvider, payLibPaymentFeatureFlags);
        return infoAggregator;
    }

    public final Provider<InfoSource> sourceProvider;

    public final Provider<ContextHolder> dataProvider;

    public final Provider<PaylibClientInfoProvider> clientInfoProvider;

    public final Provider<PayLibPaymentFeatureFlags> featureFlagsProvider;

    /**
     * The second parameter is typed as BinderFactory, so the ContextHolder comes from its classId
     * 0 branch. A BinderFactory with any other classId would break the cast at get().
     */
    public InfoAggregatorFactory(Provider provider, BinderFactory provider2, DiModuleProvider provider3, Provider provider4) {
        this.sourceProvider = provider;
        this.dataProvider = provider2;
        this.clientInfoProvider = provider3;
        this.featureFlagsProvider = provider4;
    }
}
