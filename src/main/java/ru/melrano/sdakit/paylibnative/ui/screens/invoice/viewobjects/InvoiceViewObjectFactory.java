/*
 * Supplies a DefaultInvoiceDetailsViewStateFactory built from the PaylibConfig that configProvider
 * returns. The config is read only when get() is called, and each call builds a fresh instance.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;

/**
 * Factory for {@link DefaultInvoiceDetailsViewStateFactory}
 */
public final class InvoiceViewObjectFactory implements Factory<DefaultInvoiceDetailsViewStateFactory> {
    public final Provider<PaylibConfig> configProvider;

    public InvoiceViewObjectFactory(Provider<PaylibConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public DefaultInvoiceDetailsViewStateFactory get() {
        return new DefaultInvoiceDetailsViewStateFactory(configProvider.get());
    }
}
