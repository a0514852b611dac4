/*
 * Runs the billing client against BillingBackendStub: product listing, purchase creation and
 * deletion, confirmation, and the payment sheet's outcomes. The client reads the backend URL from
 * a system property that is set before it is built and cleared after each test. Tasks that deliver
 * on Robolectric's paused main looper are awaited by pumping that looper. Sheet screens are found
 * by polling the sheet fragment's container.
 */
package ru.rustore.sdk.billingclient

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.pedometer.nogps.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkDetails
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkPaymentType
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibnative.ui.launcher.LauncherActivity
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerFragment
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.InvoiceFragment
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorFragment
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PayLibBackendFailure
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.CreatePurchaseResponse
import ru.rustore.sdk.billingclient.impl.RuStoreBillingClientImpl
import ru.rustore.sdk.billingclient.model.product.ProductType
import ru.rustore.sdk.billingclient.model.purchase.PaymentFinishCode
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState
import ru.rustore.sdk.billingclient.provider.BackendUrlProviderImpl
import ru.rustore.sdk.core.tasks.Task
import stubs.billing.BillingBackendStub

/**
 * The billing client as the app builds it, against the billing backend stand-in (its URL set as
 * the app's start sets it) and with no store app installed; the payment sheet runs under
 * Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingClientTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = BillingBackendStub()
    private val client = run {
        // Set before the client is constructed, so anything that reads it while the client is
        // built sees this test's backend.
        System.setProperty(BackendUrlProviderImpl.URL_SETTING, backend.baseUrl)
        RuStoreBillingClientImpl(app, { null }, true)
    }

    @After
    fun tearDown() {
        // Cleared so the URL does not carry over into later tests in the same JVM.
        System.clearProperty(BackendUrlProviderImpl.URL_SETTING)
        backend.close()
    }

    /**
     * Suspends on the task in a blocking coroutine and throws TimeoutCancellationException after
     * 30 s; the main looper is not pumped meanwhile.
     */
    private fun <T> Task<T>.get(): T = runBlocking { withTimeout(30_000) { await() } }

    /**
     * Used for results delivered on the main looper, which under Robolectric runs only when idled.
     * The looper is advanced 100 ms at a time until a success arrives or 30 s of wall time pass. A
     * success of null is not seen as a result and runs into the deadline.
     */
    private fun <T> Task<T>.getOnMainThread(): T {
        var result: T? = null
        addOnSuccessListener { result = it }.addOnFailureListener { throw AssertionError(it) }
        val end = System.currentTimeMillis() + 30_000
        while (result == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check(System.currentTimeMillis() < end) { "no result" }
        }
        return result!!
    }

    /** The sheet's activity that the launcher started, as the system creates it. */
    private fun openedSheet(): LauncherActivity {
        // Consumes the next intent the app started and builds the activity through its lifecycle
        // up to resumed.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
    }

    private inline fun <reified T : Fragment> LauncherActivity.awaitScreen(): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The cast throws if the sheet fragment has not been added by the first idle.
            val sheet = supportFragmentManager.findFragmentByTag("paylib_native_sheet") as RootContainerFragment
            val screen = sheet.childFragmentManager.findFragmentById(R.id.paylib_native_container)
            if (screen is T && screen.view != null) return screen
            check(System.currentTimeMillis() < end) { "no ${T::class.simpleName}, on $screen" }
            // A short real sleep lets background work progress between idles; the loop ends on the
            // wanted screen once it has a view, or at the 30 s deadline.
            Thread.sleep(20)
        }
    }

    /** A tap, past the views' debounce. */
    private fun Fragment.click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        requireView().findViewById<View>(id).performClick()
    }

    @Test
    fun productsOfTheAppsSkusComeWithPrices() {
        val skus = listOf("theme_1", "theme_2", "theme_3", "body_calculator", "no_ads")

        // One id the store does not sell is asked for along with the app's own.
        val products = client.products.getProducts(skus + "unknown").get().products!!

        // An id the store doesn't sell is left out.
        assertEquals(skus, products.map { it.productId })
        // Prices follow the request order; the backend's amounts are in hundredths, so theme_1's
        // 9900 shows as 99 ₽.
        assertEquals(listOf("99 ₽", "99 ₽", "149 ₽", "199 ₽", "299 ₽"), products.map { it.priceLabel })
        assertTrue(products.all { it.productType == ProductType.NON_CONSUMABLE })
    }

    @Test
    fun sheetClosedByTheUserLeavesItsPurchaseUnpaidToDelete() {
        val task = client.purchases.purchaseProduct("theme_1")
        // Closing the invoice screen ends the purchase flow without paying.
        openedSheet().awaitScreen<InvoiceFragment>().click(R.id.icon_close)

        // The task then yields InvalidPurchase, which still names the purchase that was created.
        val purchaseId = (task.getOnMainThread() as PaymentResult.InvalidPurchase).purchaseId!!
        val listed = client.purchases.getPurchases().get().purchases!!.single()
        assertEquals(purchaseId, listed.purchaseId)
        assertEquals("theme_1", listed.productId)
        assertEquals(PurchaseState.INVOICE_CREATED, listed.purchaseState)

        client.purchases.deletePurchase(purchaseId).get()
        assertEquals(emptyList<Any>(), client.purchases.getPurchases().get().purchases)
    }

    @Test
    fun sheetPaidInABankAppAgainstTheUnpaidBackendEndsNotPaid() {
        val task = client.purchases.purchaseProduct("no_ads")
        openedSheet().awaitScreen<InvoiceFragment>()
        // The purchase the sheet created is read directly from the payment network client, so a
        // deeplink can be built for it.
        val purchase = (client.paylibSdk.paymentTools.get().purchasesNetworkClient.getPurchases()
            as ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchasesResponse).purchases!!.single()
        val details = DeeplinkDetails(
            SourceState.Product(purchase.invoiceId!!, purchase.purchaseId!!, "no_ads", null, null, null),
            DeeplinkPaymentType.Sbp
        )
        // The bank app returns to the app with its deeplink, which the app hands on.
        val deeplink = client.paylibSdk.domainTools.get().paylibDeeplinkFactory.createDeeplink(client.deeplink, details)
        // finishPaylib starts the launcher again, so the next openedSheet takes that second
        // intent; the backend is still unpaid, so the sheet shows the payment error.
        client.paylibSdk.nativeTools.get().paylibNativeDeeplinkRouter.finishPaylib(deeplink)
        openedSheet().awaitScreen<PaymentErrorFragment>().click(R.id.close_button)

        // Closing the error screen resolves the task with NOT_PAID for that purchase.
        assertEquals(PaymentResult.PurchaseResult(PaymentFinishCode.NOT_PAID, purchase.purchaseId!!), task.getOnMainThread())
    }

    @Test
    fun unpaidPurchaseIsNotConfirmedUntilPaid() {
        // Created directly through the network client, so no sheet is opened.
        val created = client.paylibSdk.paymentTools.get().purchasesNetworkClient.createPurchase("body_calculator", "", null, "RUB")
        val purchaseId = (created as CreatePurchaseResponse).purchaseInfo!!.purchaseId

        try {
            // If confirmation succeeds, fail throws an AssertionError, which the catch below does
            // not take.
            client.purchases.confirmPurchase(purchaseId).get()
            fail("an unpaid purchase was confirmed")
        } catch (e: PayLibBackendFailure.ClientError) {
            assertEquals(400, e.httpCode)
            assertEquals(40010, e.errorCode)
            assertTrue(e.errorMessage!!.contains("not paid"))
        }
        // setPaid is given the purchase id here; afterwards the listing reports PAID, and
        // confirmation moves the purchase to CONFIRMED.
        backend.setPaid(purchaseId)
        assertEquals(PurchaseState.PAID, client.purchases.getPurchases().get().purchases!!.single().purchaseState)
        assertEquals(purchaseId, client.purchases.confirmPurchase(purchaseId).get().purchaseId)
        assertEquals(PurchaseState.CONFIRMED, client.purchases.getPurchases().get().purchases!!.single().purchaseState)
    }
}
