/*
 * Drives the purchases, invoice and products network clients of a PaylibPaymentComponent over HTTP
 * and checks the parsed responses and how failures become PayLibBackendFailure subtypes.
 * BillingBackendStub serves the normal flows. A MockWebServer with scripted responses covers error
 * cases, and a closed backend with shadowed connectivity covers unreachable hosts. paymentTools
 * rebuilds the component whenever the URL changes. tokenCauses records every token request, so a
 * test can check which causes were asked for and which token a request carried.
 */
package ru.melrano.sdakit.paylibpayment

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingComponent
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingDependencies
import ru.melrano.sdakit.paylibnetwork.api.di.PaylibNetworkTools
import ru.melrano.sdakit.paylibnetwork.api.domain.WebViewCertificateVerifier
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibToken
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentMethod
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PayLibBackendFailure
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.AvailablePaymentMethodType
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceStatus
import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.PurchaseState
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.GetInvoiceResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.CreatePurchaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchaseInfoResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchasesResponse
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentComponent
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentDependencies
import ru.melrano.sdakit.paylibpayment.domain.config.PayLibInternalConfig
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools
import stubs.billing.BillingBackendStub

/**
 * The payment module's network clients, as its component builds them, over HTTP to the billing
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentNetworkTest {

    private val backend = BillingBackendStub()
    /**
     * Shared with the token provider below; it grows by one on each token request, in call order.
     */
    private val tokenCauses = mutableListOf<PaylibTokenProvider.RequestCause>()
    /**
     * A var so a test can rebuild the component against another URL; JUnit makes a new instance
     * per test, so reassignment does not carry over.
     */
    private var tools = paymentTools(backend.baseUrl)

    @After
    fun tearDown() = backend.close()

    private fun paymentTools(url: String) = PaylibPaymentComponent(
        object : PaylibPaymentDependencies {
            override val backendUrlProvider = object : BackendUrlProvider {
                override val baseUrl = url
                override fun baseUrl(paylibContext: PaylibContext) = Unit
            }
            override val tokenProvider = object : PaylibTokenProvider {
                // The token is numbered by the list size after appending, so the first request
                // since the last clear yields token-1 and the second token-2, which lets a test
                // tell which request got which token.
                override suspend fun requestToken(requestCause: PaylibTokenProvider.RequestCause): PaylibToken {
                    tokenCauses += requestCause
                    return PaylibToken("token-${tokenCauses.size}")
                }
            }
            override val clientInfoProvider = object : PaylibClientInfoProvider {
                override val channel = "test"
                override val authConnector = null
            }
            override val featureFlags = object : PayLibPaymentFeatureFlags {
                override fun isSslPinningEnabled() = false
                override fun isUseChannelAndAuthConnector() = true
                override fun isTracingEnabled() = null
            }
            override val internalConfig = object : PayLibInternalConfig {}
        },
        object : PaylibNetworkTools {
            // A getter, so every read yields a new OkHttpClient with default settings.
            override val secureHttpClient get() = OkHttpClient()
            override val webViewCertificateVerifier get() = object : WebViewCertificateVerifier {}
        },
        PaylibLoggingComponent(object : PaylibLoggingDependencies {
            override val externalPaylibLoggerFactory = null
        }),
        object : PaylibPlatformTools {
            override val context: Context = RuntimeEnvironment.getApplication()
            override val coroutineDispatchers = object : CoroutineDispatchers {
                override val default: CoroutineDispatcher = Dispatchers.Default
                override val io: CoroutineDispatcher = Dispatchers.IO
            }
        },
    )

    /**
     * Casts and unwraps, so a response of another type or one without purchase info fails with
     * ClassCastException or NullPointerException instead of a PayLibBackendFailure.
     */
    private fun createPurchase(productId: String) =
        (tools.purchasesNetworkClient.createPurchase(productId, "", null, "RUB") as CreatePurchaseResponse).purchaseInfo!!

    /**
     * Returns the failure when it is of type T. Any other PayLibBackendFailure is wrapped in an
     * AssertionError naming its class, and exceptions outside that hierarchy propagate untouched.
     * reified makes the is T check and the class names available at runtime.
     */
    private inline fun <reified T : PayLibBackendFailure> assertFails(block: () -> Unit): T {
        try {
            block()
        } catch (e: PayLibBackendFailure) {
            if (e is T) return e
            throw AssertionError("unexpected ${e::class.simpleName}: ${e.message}", e)
        }
        fail("no ${T::class.simpleName} thrown")
        // fail always throws, but it is declared void, so the compiler still needs this throw for
        // the function to yield T.
        throw AssertionError()
    }

    @Test
    fun purchaseIsCreatedListedReadAndDeleted() {
        val created = createPurchase("theme_1")
        val other = createPurchase("theme_2")

        // The listing keeps creation order, so theme_1's purchase comes before theme_2's.
        val listed = (tools.purchasesNetworkClient.getPurchases() as PurchasesResponse).purchases!!
        assertEquals(listOf(created.purchaseId, other.purchaseId), listed.map { it.purchaseId })
        val info = (tools.purchasesNetworkClient.getPurchaseInfo(created.purchaseId, 0) as PurchaseInfoResponse).purchase!!
        assertEquals("theme_1", info.productId)
        assertEquals(created.invoiceId, info.invoiceId)
        assertEquals(PurchaseState.INVOICE_CREATED, info.purchaseState)
        // Amounts are in hundredths: 9900 matches the 99 ₽ label BillingClientTest expects for
        // theme_1, as 19900 below matches 199 ₽ for body_calculator.
        assertEquals(9900, info.amount)
        assertNotNull(info.purchaseTime)
        // With no waiting time the info is read all the same.
        assertEquals(created.purchaseId, (tools.purchasesNetworkClient.getPurchaseInfo(created.purchaseId, null) as PurchaseInfoResponse).purchase!!.purchaseId)

        // Deleting one purchase must leave the other listed.
        tools.purchasesNetworkClient.deletePurchase(other.purchaseId)
        val left = (tools.purchasesNetworkClient.getPurchases() as PurchasesResponse).purchases!!
        assertEquals(listOf(created.purchaseId), left.map { it.purchaseId })
    }

    @Test
    fun invoiceIsFetchedAndStaysUnpaidUntilSetPaid() {
        val invoiceId = createPurchase("body_calculator").invoiceId
        val card = Card("1", "4000 00** **** 0002", null, null, false, null, 0)

        val invoice = tools.invoiceNetworkClient.getInvoice(invoiceId) as GetInvoiceResponse
        assertEquals(InvoiceStatus.NEW, invoice.invoiceStatus)
        assertEquals(19900L, invoice.invoice!!.order.amount)
        assertEquals("Body calculator", invoice.invoice!!.order.purpose)
        assertEquals(1, invoice.cards.single().id)
        assertTrue(invoice.methods.map { it.method }.containsAll(listOf(AvailablePaymentMethodType.CARD, AvailablePaymentMethodType.SBP)))
        val declined = tools.invoiceNetworkClient.postInvoice(invoiceId, PaymentMethod.ByCard(card))
        // A decline comes back as a response whose error has a nonzero code and a user message,
        // not as a thrown failure.
        assertTrue(declined.error!!.code != 0)
        assertTrue(declined.error!!.userMessage.isNotEmpty())

        backend.setPaid(invoiceId)
        // After setPaid the same invoice reports COMPLETED.
        val paid = tools.invoiceNetworkClient.getInvoice(invoiceId, 5) as GetInvoiceResponse
        assertEquals(InvoiceStatus.COMPLETED, paid.invoiceStatus)
        val accepted = tools.invoiceNetworkClient.postInvoice(invoiceId, PaymentMethod.Web(isCardShouldBeSaved = false))
        // Success still carries an error object, marked by code 0, and paying on the web yields a
        // form URL.
        assertEquals(0, accepted.error!!.code)
        assertNotNull(accepted.formUrl)
    }

    @Test
    fun backendErrorsMapToBackendFailures() {
        // The stub answers an unknown invoice with HTTP 404 and its own error code 40405, and
        // ClientError keeps both.
        val unknown = assertFails<PayLibBackendFailure.ClientError> { tools.invoiceNetworkClient.getInvoice("invoice-404") }
        assertEquals(404, unknown.httpCode)
        assertEquals(40405, unknown.errorCode)

        MockWebServer().use { server ->
            tools = paymentTools(server.url("/").toString())
            server.enqueue(MockResponse().setResponseCode(503).setBody("busy"))
            // A 5xx status maps to ServerError, which keeps the HTTP code.
            assertEquals(503, assertFails<PayLibBackendFailure.ServerError> { tools.purchasesNetworkClient.getPurchases() }.httpCode)
            // The body breaks off inside the payload while the status stays at MockResponse's
            // default 200, so the failure can only come from parsing.
            server.enqueue(MockResponse().setBody("{\"code\":0,\"payload\":{\"purchase_id\":"))
            assertFails<PayLibBackendFailure.ParseError> { tools.purchasesNetworkClient.getPurchases() }
            // A 401 asks the token provider again, for the authorization error, before giving up.
            tokenCauses.clear()
            // Two 401s are queued so that both the first request and its one retry are refused,
            // and the call ends in AuthError.
            repeat(2) { server.enqueue(MockResponse().setResponseCode(401)) }
            assertFails<PayLibBackendFailure.AuthError> { tools.purchasesNetworkClient.getPurchases() }
            assertEquals(listOf(PaylibTokenProvider.RequestCause.REFRESH, PaylibTokenProvider.RequestCause.AUTHORIZATION_ERROR), tokenCauses)
            // With one request per earlier call, these drop the 503 request, the malformed-body
            // request and the first 401 request. The fourth is the retry, and it carries the token
            // from the second request since the clear, with no scheme prefix.
            server.takeRequest(); server.takeRequest(); server.takeRequest()
            assertEquals("token-2", server.takeRequest().getHeader("Authorization"))
            // An invoice that names no status is undefined, not completed.
            server.enqueue(MockResponse().setBody("{\"error\":{\"code\":0}}"))
            assertEquals(InvoiceStatus.UNDEFINED, (tools.invoiceNetworkClient.getInvoice("invoice-1") as GetInvoiceResponse).invoiceStatus)
        }
    }

    @Test
    fun unreachableBackendIsNoInternetOfflineAndUnspecifiedOnline() {
        // The URL is kept after closing, so connections to it fail while the address stays well
        // formed.
        val url = backend.baseUrl
        backend.close()
        tools = paymentTools(url)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no network at all, the connection failure is reported as NoInternetError.
        shadowOf(connectivity).clearAllNetworks()

        assertFails<PayLibBackendFailure.NoInternetError> { tools.productsNetworkClient.getProducts(listOf("no_ads")) }

        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val network = ShadowNetwork.newInstance(1)
        // A connected Wi-Fi network with internet capability is added, and the same failing
        // connection now maps to UnspecifiedError, so the mapping depends on what
        // ConnectivityManager reports.
        shadowOf(connectivity).addNetwork(network, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(network, wifi)
        assertFails<PayLibBackendFailure.UnspecifiedError> { tools.productsNetworkClient.getProducts(listOf("no_ads")) }
    }
}
