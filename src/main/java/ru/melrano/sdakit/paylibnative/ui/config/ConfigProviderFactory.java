package ru.melrano.sdakit.paylibnative.ui.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags;
import ru.melrano.sdakit.paylibnetwork.impl.domain.NetworkDependenciesImpl;
import ru.melrano.sdakit.paylibpayment.api.config.InternalConfigProvider;

/**
 * Dagger factory creating either a {@link NativeFeatureConfig} (id 0)
 * or a {@link NetworkDependenciesImpl} (any other id)
 */
public final class ConfigProviderFactory implements Factory {

    /**
     * Selects what get() builds: 0 gives NativeFeatureConfig, every other value gives
     * NetworkDependenciesImpl.
     */
    public final int kind;

    /**
     * Untyped because its meaning depends on kind: feature flags for id 0, a Context otherwise.
     */
    public final Provider firstProvider;

    public final Provider secondProvider;

    public ConfigProviderFactory(
            Provider firstProvider,
            Provider secondProvider,
            int kind
    ) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // The casts are unchecked until get() runs, so providers that do not fit the id fail here
        // with ClassCastException, not at construction.
        switch (kind) {
            case 0:
                return new NativeFeatureConfig(
                        (PaylibNativeFeatureFlags) firstProvider.get(),
                        (InternalConfigProvider) secondProvider.get()
                );

            default:
                return new NetworkDependenciesImpl(
                        (Context) firstProvider.get(),
                        (PaylibLoggerFactory) secondProvider.get()
        );
        }
    }
}
