/*
 * Builds one test wiring of the SDK's tool components. The platform, logging and network tools are
 * plain objects, and the payment component is built over them. The domain component is then built
 * over all of them, including the payment component. Each val reads the ones declared above it, so
 * the declarations must stay in this order. Each graph points the payment backend at the baseUrl
 * it is given, so every test class that builds its own graph talks to its own backend.
 */
package ru.melrano.sdakit.paylibnative

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.paylibdomain.api.config.PaylibDomainFeatureFlags
import ru.melrano.sdakit.paylibdomain.impl.di.DomainToolsComponent
import ru.melrano.sdakit.paylibdomain.impl.di.PaylibDomainDependencies
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingComponent
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingDependencies
import ru.melrano.sdakit.paylibnetwork.api.di.PaylibNetworkTools
import ru.melrano.sdakit.paylibnetwork.api.domain.WebViewCertificateVerifier
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibToken
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentComponent
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentDependencies
import ru.melrano.sdakit.paylibpayment.domain.config.PayLibInternalConfig
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools

/**
 * The SDK's tool components as the SDK client joins them, over the billing backend stand-in at
 * [baseUrl] (the host's pieces, which the SDK client takes from the app, are plain values here).
 */
internal class PaylibTestGraph(baseUrl: String) {

    /**
     * The context is Robolectric's application, so this graph can only be built inside a
     * Robolectric test run.
     */
    val platformTools = object : PaylibPlatformTools {
        override val context: Context = RuntimeEnvironment.getApplication()
        // These are the real Default and IO dispatchers, so work launched through them runs off
        // the test thread. That is why the tests poll and idle the main looper instead of awaiting
        // results directly.
        override val coroutineDispatchers = object : CoroutineDispatchers {
            override val default: CoroutineDispatcher = Dispatchers.Default
            override val io: CoroutineDispatcher = Dispatchers.IO
        }
    }

    /**
     * No external logger factory is given; loggerFactory at the end of the class reads the factory
     * this component provides.
     */
    val loggingTools = PaylibLoggingComponent(object : PaylibLoggingDependencies {
        override val externalPaylibLoggerFactory = null
    })

    val networkTools = object : PaylibNetworkTools {
        // This is a getter, so each read builds a new OkHttpClient with default settings rather
        // than sharing one.
        override val secureHttpClient get() = OkHttpClient()
        // Each read returns a new verifier that overrides nothing, so it keeps whatever defaults
        // the interface declares.
        override val webViewCertificateVerifier get() = object : WebViewCertificateVerifier {}
    }

    val paymentTools = PaylibPaymentComponent(
        object : PaylibPaymentDependencies {
            override val backendUrlProvider = object : BackendUrlProvider {
                // The right-hand side is the constructor parameter, which this property's name
                // shadows inside the object.
                override val baseUrl = baseUrl
                override fun baseUrl(paylibContext: PaylibContext) = Unit
            }
            override val tokenProvider = object : PaylibTokenProvider {
                // Every request gets the same fixed token, whatever its cause.
                override suspend fun requestToken(requestCause: PaylibTokenProvider.RequestCause) = PaylibToken("token")
            }
            override val clientInfoProvider = object : PaylibClientInfoProvider {
                override val channel = "test"
                override val authConnector = null
            }
            // Pinning is reported off, channel and auth-connector use on, and tracing as null,
            // meaning no answer.
            override val featureFlags = object : PayLibPaymentFeatureFlags {
                override fun isSslPinningEnabled() = false
                override fun isUseChannelAndAuthConnector() = true
                override fun isTracingEnabled() = null
            }
            override val internalConfig = object : PayLibInternalConfig {}
        },
        networkTools, loggingTools, platformTools,
    )

    /**
     * The domain component takes paymentTools as an argument, so it can only be built after it.
     */
    val domainTools = DomainToolsComponent(
        object : PaylibDomainDependencies {
            override val featureFlags = object : PaylibDomainFeatureFlags {
                override fun isCheckInvoiceExecutedStatusEnabled() = false
            }
        },
        loggingTools, paymentTools, platformTools,
    )

    /**
     * This is a getter, so it always reads the logging component's current factory.
     */
    val loggerFactory get() = loggingTools.loggerFactory
}
