/*
 * Creates an InvoiceService from the internal config and the JSON format on every get(), querying
 * both providers each time, so no service object is shared between callers.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.invoice;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibpayment.domain.config.PayLibInternalConfig;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

public final class InvoiceServiceFactory implements Factory {
    @Override
    public final Object get() {
        return new InvoiceService(this.configProvider.get(), this.jsonProvider.get());
    }

    public final Provider<PayLibInternalConfig> configProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    /**
     * These parameters carry generic types, so passing a provider of the wrong type fails at
     * compile time.
     */
    public InvoiceServiceFactory(Provider<PayLibInternalConfig> configProvider, Provider<JsonStringFormat> jsonProvider) {
        this.configProvider = configProvider;
        this.jsonProvider = jsonProvider;
    }
}
