/*
 * Builds the payment SDK's dependency graph from a context and turns it into product and purchase
 * use cases. The constructor creates token, URL, deeplink, client info, config and analytics
 * providers and groups them into dependency objects. It then passes those objects to Dagger
 * factories wrapped in DoubleCheck, so each tools object is built at most once and shared.
 * Property initializers run top to bottom: the deeplink value exists before the SDK is wired, and
 * the SDK exists before products and purchases pull tools from it. Because those tools are read
 * during construction, building the client also builds those parts of the graph.
 */
package ru.rustore.sdk.billingclient.impl

import android.content.Context

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory

import ru.rustore.sdk.billingclient.provider.BackendUrlProviderImpl
import ru.rustore.sdk.billingclient.provider.ClientInfoProviderImpl
import ru.rustore.sdk.billingclient.provider.ConfigProvider
import ru.rustore.sdk.billingclient.provider.PaylibTokenProviderImpl
import ru.rustore.sdk.billingclient.provider.PaymentsAnalytics
import ru.rustore.sdk.billingclient.provider.deeplink.DeeplinkHandlerImpl
import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLoggerFactory
import ru.rustore.sdk.billingclient.provider.logger.internal.InternalRuStorePaymentLoggerFactory
import ru.rustore.sdk.billingclient.usecase.ProductsUseCase
import ru.rustore.sdk.billingclient.usecase.PurchasesUseCase
import ru.melrano.sdakit.paylibsdk.client.PaylibDomainDependenciesImpl
import ru.melrano.sdakit.paylibsdk.client.PaylibLoggingDependenciesImpl
import ru.melrano.sdakit.paylibsdk.client.PaylibNativePayMethodsDependenciesImpl
import ru.melrano.sdakit.paylibsdk.client.PaylibPaymentDependenciesImpl
import ru.melrano.sdakit.paylibsdk.client.PaylibPlatformDependencies
import ru.melrano.sdakit.paylibsdk.client.PaylibSdk
import ru.melrano.sdakit.paylibsdk.client.di.DomainToolsFactory
import ru.melrano.sdakit.paylibsdk.client.di.LoggingToolsFactory
import ru.melrano.sdakit.paylibsdk.client.di.NativeToolsFactory
import ru.melrano.sdakit.paylibsdk.client.di.NetworkToolsFactory
import ru.melrano.sdakit.paylibsdk.client.di.PaylibSdkModule
import ru.melrano.sdakit.paylibsdk.client.di.PaymentToolsFactory
import ru.melrano.sdakit.paylibsdk.client.di.PlatformToolsFactory
import ru.melrano.sdakit.paylibsdk.client.di.utils.PaylibSdkFeatureFlags

class RuStoreBillingClientImpl(
    context: Context,
    paymentLoggerFactory: ExternalPaymentLoggerFactory?,
    debugLogEnabled: Boolean
) {

    /**
     * Built from a scheme and a path joined by "://". It must stay declared above paylibSdk, whose
     * initializer hands it to the deeplink handler; if it were declared later, it would still be
     * unset at that point.
     */
    val deeplink = "compedometernogpsscheme" + "://ru.rustore.sdk.billingclient.back"

    val paylibSdk = let {
        val applicationContext = context.applicationContext
        val tokenProvider = PaylibTokenProviderImpl(context.applicationContext, context.packageName)
        val backendUrlProvider = BackendUrlProviderImpl()
        val deeplinkHandler = DeeplinkHandlerImpl(context.applicationContext, deeplink)
        val clientInfoProvider = ClientInfoProviderImpl()
        val configProvider = ConfigProvider()
        val analytics = PaymentsAnalytics(context.applicationContext, context.packageName)
        // Null when no external logger factory is given; otherwise the external factory is wrapped
        // in the internal logger factory.
        val loggerFactory = paymentLoggerFactory?.let(::InternalRuStorePaymentLoggerFactory)

        // The domain, payment and native pay method dependencies below all get this same
        // feature flags instance.
        val featureFlags = PaylibSdkFeatureFlags()
        val paylibDomainDependencies = PaylibDomainDependenciesImpl(featureFlags)
        val paylibLoggingDependencies = PaylibLoggingDependenciesImpl(loggerFactory, debugLogEnabled)
        val paylibPaymentDependencies = PaylibPaymentDependenciesImpl(configProvider, backendUrlProvider, clientInfoProvider, tokenProvider, featureFlags)
        val paylibPlatformDependencies = PaylibPlatformDependencies(applicationContext)
        val paylibNativePayMethodsDependencies = PaylibNativePayMethodsDependenciesImpl(analytics, configProvider, deeplinkHandler, featureFlags)

        // Wires the SDK's dependency graph; every provider is memoized through DoubleCheck
        val module = PaylibSdkModule()
        // Logging and platform tools come first because every later factory takes both of their
        // providers. With DoubleCheck memoization, the network, payment, domain and native tools
        // all share one logging instance and one platform instance.
        val loggingToolsProvider = DoubleCheck.provider(LoggingToolsFactory(module, InstanceFactory.create(paylibLoggingDependencies)))
        val platformToolsProvider = DoubleCheck.provider(PlatformToolsFactory(module, InstanceFactory.create(paylibPlatformDependencies)))
        val networkToolsProvider = DoubleCheck.provider(NetworkToolsFactory(module, loggingToolsProvider, platformToolsProvider))
        val paymentToolsProvider = DoubleCheck.provider(PaymentToolsFactory(module, InstanceFactory.create(paylibPaymentDependencies), networkToolsProvider, loggingToolsProvider, platformToolsProvider))
        val domainToolsProvider = DoubleCheck.provider(DomainToolsFactory(module, InstanceFactory.create(paylibDomainDependencies), loggingToolsProvider, paymentToolsProvider, platformToolsProvider))
        // Native tools take all five other providers, so this line has to come after every one of
        // them.
        val nativeToolsProvider = DoubleCheck.provider(NativeToolsFactory(module, InstanceFactory.create(paylibNativePayMethodsDependencies), domainToolsProvider, loggingToolsProvider, networkToolsProvider, paymentToolsProvider, platformToolsProvider))

        // The SDK receives lazy handles, so none of these tools is created until its get() is
        // first called.
        PaylibSdk(
            DoubleCheck.lazy(loggingToolsProvider),
            DoubleCheck.lazy(paymentToolsProvider),
            DoubleCheck.lazy(domainToolsProvider),
            DoubleCheck.lazy(nativeToolsProvider)
        )
    }

    val products = let {
        // Creates the payment tools during construction; later get() calls return the same
        // memoized instance.
        val paymentTools = paylibSdk.paymentTools.get()
        val networkClient = paymentTools.productsNetworkClient
        ProductsUseCase(networkClient)
    }

    val purchases = let {
        val paymentTools = paylibSdk.paymentTools.get()
        val networkClient = paymentTools.purchasesNetworkClient
        // Reading native tools builds the last layer of the graph, reusing the payment tools
        // already created for products because both come from the same memoized provider.
        val router = paylibSdk.nativeTools.get().paylibNativeRouter
        // The app's package name is passed through as the applicationId argument.
        val applicationId = context.packageName
        PurchasesUseCase(networkClient, router, applicationId, context.applicationContext)
    }
}
