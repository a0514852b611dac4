/*
 * Builds an InvoiceRepository from six dependencies each time get() runs: the API, network client,
 * app info, invoice service, JSON format and logger factory. The API comes from the shared
 * InvoiceApiFactory and the invoice service from an InvoiceServiceFactory. As a result, each
 * repository also gets a new InvoiceService built from the config and JSON providers.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.invoice;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

public final class InvoiceRepositoryFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new InvoiceRepository(apiProvider.get(), networkClientProvider.get(), appInfoProvider.get(), invoiceServiceProvider.get(), jsonProvider.get(), loggerFactoryProvider.get());
    }

    public final Provider<InvoiceApi> apiProvider;

    public final Provider<NetworkClientImpl> networkClientProvider;

    public final Provider<AppInfoProvider> appInfoProvider;

    public final Provider<InvoiceService> invoiceServiceProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The third parameter is typed as InvoiceServiceFactory rather than a plain Provider and is
     * stored as the invoice service provider. The other four are raw Providers matched only by
     * position.
     */
    public InvoiceRepositoryFactory(Provider networkClientProvider, Provider appInfoProvider, InvoiceServiceFactory invoiceServiceFactory, Provider jsonProvider, Provider loggerFactoryProvider) {
        this.apiProvider = InvoiceApiFactory.InstanceHolder.INSTANCE;
        this.networkClientProvider = networkClientProvider;
        this.appInfoProvider = appInfoProvider;
        this.invoiceServiceProvider = invoiceServiceFactory;
        this.jsonProvider = jsonProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }
}
