/*
 * Wires the payment module's six network clients in the constructor, each behind a DoubleCheck
 * provider, so the first getter call builds a client and later calls return that same instance.
 * Every client factory gets the one cached NetworkClientImpl, the one JSON format and the logger
 * factory from the logging tools. The invoice, products, purchases and cards clients also get the
 * shared AppInfoProvider. The NetworkClientImpl takes its HTTP client through
 * OkHttpClientProvider, which holds the network tools' secure client only as a lazy value.
 */
package ru.melrano.sdakit.paylibpayment.di;

import android.content.Context;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnetwork.api.di.PaylibNetworkTools;
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags;
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools;
import ru.melrano.sdakit.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import ru.melrano.sdakit.paylibpayment.api.network.bistro.BistroNetworkClient;
import ru.melrano.sdakit.paylibpayment.api.network.cards.CardsNetworkClient;
import ru.melrano.sdakit.paylibpayment.api.network.invoice.InvoiceNetworkClient;
import ru.melrano.sdakit.paylibpayment.api.network.products.ProductsNetworkClient;
import ru.melrano.sdakit.paylibpayment.api.network.purchases.PurchasesNetworkClient;
import ru.melrano.sdakit.paylibpayment.di.module.ClientInfoProviderProvider;
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider;
import ru.melrano.sdakit.paylibpayment.domain.info.ContextHolderFactory;
import ru.melrano.sdakit.paylibpayment.domain.info.InfoAggregatorFactory;
import ru.melrano.sdakit.paylibpayment.domain.info.ContextInfoProviderFactory;
import ru.melrano.sdakit.paylibpayment.domain.network.applications.ApplicationsRepositoryFactory;
import ru.melrano.sdakit.paylibpayment.domain.network.bistro.BistroNetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.cards.CardsRepositoryFactory;
import ru.melrano.sdakit.paylibpayment.domain.network.data.ConnectivityChecker;
import ru.melrano.sdakit.paylibpayment.domain.network.data.ConnectivityCheckerFactory;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.data.okhttp.DebugOkHttpClientFactory;
import ru.melrano.sdakit.paylibpayment.domain.network.data.okhttp.OkHttpClientProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.okhttp.DebugOkHttpClientFactoryProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.invoice.InvoiceRepositoryFactory;
import ru.melrano.sdakit.paylibpayment.domain.network.invoice.InvoiceServiceFactory;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;
import ru.melrano.sdakit.paylibpayment.domain.network.products.ProductsNetworkClientFactory;
import ru.melrano.sdakit.paylibpayment.domain.network.purchases.PurchasesNetworkClientFactory;
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;

/**
 * Dagger-style component of the payment module: builds each network client once, over one
 * transport whose HTTP client is the pinning one from the network tools when SSL pinning is on.
 */
public final class PaylibPaymentComponent implements PaylibPaymentTools {

    /**
     * These are filled once in the constructor, and the getters below only call get() on them.
     */
    public final Provider<ProductsNetworkClient> productsNetworkClientProvider;
    public final Provider<PurchasesNetworkClient> purchasesNetworkClientProvider;
    public final Provider<InvoiceNetworkClient> invoiceNetworkClientProvider;
    public final Provider<CardsNetworkClient> cardsNetworkClientProvider;
    public final Provider<ApplicationsNetworkClient> applicationsNetworkClientProvider;
    public final Provider<BistroNetworkClient> bistroNetworkClientProvider;

    /**
     * Most of the work waits for the first get(). The feature flags, the internal config and the
     * debug client factory, however, are read here while the constructor runs.
     */
    public PaylibPaymentComponent(
            final PaylibPaymentDependencies dependencies,
            final PaylibNetworkTools networkTools,
            final PaylibLoggingTools loggingTools,
            final PaylibPlatformTools platformTools
    ) {
        // One JSON format instance, shared by the network client and every repository.
        Provider<JsonStringFormat> jsonProvider = DoubleCheck.provider(NetworkJsonFactory.InstanceHolder.INSTANCE);
        // This and the next two method references ask the tools or dependencies again on every
        // get(), since none of them is wrapped in DoubleCheck.
        Provider<PaylibLoggerFactory> loggerFactoryProvider = loggingTools::getLoggerFactory;
        Provider<Context> contextProvider = platformTools::getContext;
        Provider<PayLibPaymentFeatureFlags> featureFlagsProvider = dependencies::getFeatureFlags;
        // factoryId 0 picks the branch that casts the delegate to a Provider and its value to
        // Context, then builds a ConnectivityChecker. Other ids expect other delegate types.
        Provider<ConnectivityChecker> connectivityProvider = DoubleCheck.provider(new ConnectivityCheckerFactory(0, contextProvider));
        // The ContextHolder and the InfoSource come from the factoryId 0 branches of the shared factories.
        Provider<AppInfoProvider> appInfoProvider = DoubleCheck.provider(new InfoAggregatorFactory(
                new ContextInfoProviderFactory(0, contextProvider),
                new ContextHolderFactory(contextProvider, 0),
                new ClientInfoProviderProvider(dependencies),
                featureFlagsProvider));
        // DoubleCheck.lazy at the next step defers this call until OkHttpClientProvider asks for
        // the client, then keeps the result, so the network tools are asked at most once.
        Provider<OkHttpClient> secureClientProvider = networkTools::getSecureHttpClient;
        // Unlike featureFlagsProvider, which rereads the dependencies, the flags and internal
        // config here are taken once, when the component is built.
        OkHttpClientProvider clientProvider = new OkHttpClientProvider(
                dependencies.getFeatureFlags(),
                dependencies.getInternalConfig(),
                DoubleCheck.lazy(secureClientProvider),
                (DebugOkHttpClientFactory) DebugOkHttpClientFactoryProvider.InstanceHolder.INSTANCE.get());
        // The lambda runs on the first get(). At that moment it reads the backend URL and token
        // providers and takes the connectivity checker, JSON format and logger factory.
        // DoubleCheck then hands that one instance to every client built from this provider.
        Provider<NetworkClientImpl> networkClientProvider = DoubleCheck.provider((Provider<NetworkClientImpl>) () -> new NetworkClientImpl(
                clientProvider,
                dependencies.getBackendUrlProvider(),
                dependencies.getTokenProvider(),
                connectivityProvider.get(),
                jsonProvider.get(),
                loggerFactoryProvider.get()));

        productsNetworkClientProvider = DoubleCheck.provider(
                new ProductsNetworkClientFactory(networkClientProvider, appInfoProvider, jsonProvider, loggerFactoryProvider));
        purchasesNetworkClientProvider = DoubleCheck.provider(
                new PurchasesNetworkClientFactory(networkClientProvider, appInfoProvider, jsonProvider, loggerFactoryProvider));
        // Besides the shared inputs, the invoice client gets an InvoiceServiceFactory. That
        // factory reads the internal config from the dependencies on each get(), not the copy
        // taken for OkHttpClientProvider.
        invoiceNetworkClientProvider = DoubleCheck.provider(new InvoiceRepositoryFactory(
                networkClientProvider,
                appInfoProvider,
                new InvoiceServiceFactory(dependencies::getInternalConfig, jsonProvider),
                jsonProvider,
                loggerFactoryProvider));
        cardsNetworkClientProvider = DoubleCheck.provider(
                new CardsRepositoryFactory(networkClientProvider, appInfoProvider, jsonProvider, loggerFactoryProvider));
        // The applications client takes no AppInfoProvider.
        applicationsNetworkClientProvider = DoubleCheck.provider(
                new ApplicationsRepositoryFactory(networkClientProvider, jsonProvider, loggerFactoryProvider));
        // Built inline from a lambda, and its three get() calls run only when this provider is
        // first asked.
        bistroNetworkClientProvider = DoubleCheck.provider((Provider<BistroNetworkClient>) () ->
                new BistroNetworkClientImpl(networkClientProvider.get(), jsonProvider.get(), loggerFactoryProvider.get()));
    }

    @Override
    public final ProductsNetworkClient getProductsNetworkClient() {
        return productsNetworkClientProvider.get();
    }

    @Override
    public final PurchasesNetworkClient getPurchasesNetworkClient() {
        return purchasesNetworkClientProvider.get();
    }

    @Override
    public final InvoiceNetworkClient getInvoiceNetworkClient() {
        return invoiceNetworkClientProvider.get();
    }

    @Override
    public final CardsNetworkClient getCardsNetworkClient() {
        return cardsNetworkClientProvider.get();
    }

    /**
     * The getter name is singular, matching the applicationNetworkClient property of
     * PaylibPaymentTools.
     */
    @Override
    public final ApplicationsNetworkClient getApplicationNetworkClient() {
        return applicationsNetworkClientProvider.get();
    }

    @Override
    public final BistroNetworkClient getBistroNetworkClient() {
        return bistroNetworkClientProvider.get();
    }
}
