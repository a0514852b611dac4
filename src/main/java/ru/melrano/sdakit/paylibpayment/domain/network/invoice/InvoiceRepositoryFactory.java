package ru.melrano.sdakit.paylibpayment.domain.network.invoice;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

/**
 * Each get() builds a new InvoiceRepository. Its InvoiceService comes from the injected factory,
 * so every repository gets its own service instance.
 */
public final class InvoiceRepositoryFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        InvoiceApi invoiceApi = this.sourceProvider.get();
        NetworkClientImpl networkClient = this.dataProvider.get();
        AppInfoProvider appInfoProvider = this.infoProvider.get();
        InvoiceService invoiceService = this.invoiceServiceProvider.get();
        JsonStringFormat jsonStringFormat = this.jsonProvider.get();
        PaylibLoggerFactory paylibLoggerFactory = this.loggerFactoryProvider.get();
        InvoiceRepository invoiceRepository = new InvoiceRepository(invoiceApi, networkClient, appInfoProvider, invoiceService, jsonStringFormat, paylibLoggerFactory);
        return invoiceRepository;
    }

    public final Provider<InvoiceApi> sourceProvider;

    public final Provider<NetworkClientImpl> dataProvider;

    public final Provider<AppInfoProvider> infoProvider;

    public final Provider<InvoiceService> invoiceServiceProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The InvoiceApi source is fixed to the shared factory. The third parameter is typed as
     * InvoiceServiceFactory rather than a generic Provider, which ties the service to the
     * config-and-JSON construction in that class.
     */
    public InvoiceRepositoryFactory(Provider provider, Provider provider2, InvoiceServiceFactory invoiceServiceFactory, Provider provider3, Provider provider4) {
        this.sourceProvider = InvoiceApiFactory.InstanceHolder.INSTANCE;
        this.dataProvider = provider;
        this.infoProvider = provider2;
        this.invoiceServiceProvider = invoiceServiceFactory;
        this.jsonProvider = provider3;
        this.loggerFactoryProvider = provider4;
    }
}
