/*
 * Runs the whole payment sheet under Robolectric with native graphics. Each test asks the SDK
 * router to open a product payment, builds the activity the SDK started, and waits for screens in
 * the sheet's child fragment manager by pumping the main looper. results collects what the SDK
 * reports back when the sheet ends. Where a test needs a paid invoice or no saved cards, it
 * changes the backend just before the step that reads that state. awaitScreen draws every screen
 * it reaches to a PNG, and the bank-app tests register apps with the shadow package manager so
 * their payment ways get listed.
 */
package ru.melrano.sdakit.paylibnative

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pedometer.nogps.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkDetails
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkPaymentType
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibnative.api.analytics.CustomPaylibAnalytics
import ru.melrano.sdakit.paylibnative.api.analytics.PaylibEvent
import ru.melrano.sdakit.paylibnative.api.analytics.PaylibMetric
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibResult
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeComponent
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativePayMethodsDependencies
import ru.melrano.sdakit.paylibnative.ui.launcher.LauncherActivity
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerFragment
import ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult.DeepLinkResultFragment
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.InvoiceFragment
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorFragment
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessFragment
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.sdakit.paylibnative.ui.screens.banks.BanksFragment
import ru.melrano.sdakit.paylibnative.ui.screens.mobileb.MobileBFragment
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.MobileConfirmFragment
import ru.melrano.sdakit.paylibnative.ui.widgets.bistro.BistroWidget
import ru.melrano.sdakit.paylibnative.ui.widgets.mobile.MobileWidgetView
import ru.melrano.sdakit.paylibnative.ui.screens.cards.CardsFragment
import ru.melrano.sdakit.paylibnative.ui.screens.cardsaving.CardSavingFragment
import ru.melrano.sdakit.paylibnative.ui.screens.loading.LoadingFragment
import ru.melrano.sdakit.paylibnative.ui.screens.manualupdate.ManualUpdateFragment
import ru.melrano.sdakit.paylibnative.ui.screens.payment.PaymentFragment
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.WebPaymentFragment
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayWidget
import ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff.TinkoffWidget
import ru.melrano.sdakit.paylibnative.ui.widgets.webpay.WebPayWidget
import ru.rustore.sdk.billingclient.provider.deeplink.DeeplinkHandlerImpl
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.webkit.WebView
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.billing.BillingBackendStub

/**
 * The payment sheet as the SDK opens it over the app (its activity and bottom sheet under
 * Robolectric), against the billing backend stand-in; each screen reached is drawn to
 * target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentSheetTest {

    /**
     * JUnit builds one instance per test, so every test gets its own backend and its own results.
     */
    private val backend = BillingBackendStub()
    private val graph = PaylibTestGraph(backend.baseUrl)
    /**
     * The callback given to openProductPayment appends each result here. Tests use single(), so a
     * test fails if more than one result, or none, arrives.
     */
    private val results = mutableListOf<PaylibResult>()
    private val dependencies = object : PaylibNativePayMethodsDependencies {
        override val customPaylibAnalytics = object : CustomPaylibAnalytics {
            override fun logEvent(event: PaylibEvent, metric: PaylibMetric) = Unit
        }
        // The handler is built on RETURN_DEEPLINK, the same base the tests use for the return
        // links they make themselves.
        override val deeplinkHandler = DeeplinkHandlerImpl(RuntimeEnvironment.getApplication(), RETURN_DEEPLINK)
        override val featureFlags = object : PaylibNativeFeatureFlags {}
    }
    /**
     * The SDK's native component over the graph's tools. Its router opens the sheet, and its
     * deeplink router brings the sheet back from a bank app.
     */
    private val native = PaylibNativeComponent(
        dependencies, graph.domainTools, graph.loggingTools, graph.networkTools, graph.paymentTools, graph.platformTools
    )

    @After
    fun tearDown() = backend.close()

    /** Opens the sheet the way the launcher does: the activity it starts, created by the system. */
    private fun launch(): LauncherActivity {
        // nextStartedActivity takes the oldest activity start recorded by the shadow application.
        // If none was recorded, reading component fails before the assertion.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, intent.component!!.className)
        // setup() drives the activity through create, start, resume and visible. This is what lets
        // the sheet fragment attach.
        return Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
    }

    private fun openProduct(): LauncherActivity {
        // The router only records an activity start; launch() then builds that activity.
        native.paylibNativeRouter.openProductPayment("no_ads", null, null, null) { results += it }
        return launch()
    }

    /**
     * Finds the sheet by its tag. If it is gone, the error message includes the results, which
     * usually show why it closed.
     */
    private fun LauncherActivity.sheet() = supportFragmentManager.findFragmentByTag("paylib_native_sheet") as? RootContainerFragment
        ?: error("the sheet is closed, results $results")

    /**
     * Loops until the container holds a fragment of type T whose view exists. It then draws it
     * under name and returns it. reified is needed for the is-T check. After 30 seconds the check
     * fails, naming the screen that is shown instead.
     */
    private inline fun <reified T : Fragment> LauncherActivity.awaitScreen(name: String): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val screen = sheet().childFragmentManager.findFragmentById(R.id.paylib_native_container)
            // A fragment can already be in the container before its view is created, so drawing or
            // reading it then would fail.
            if (screen is T && screen.view != null) {
                draw(name)
                return screen
            }
            check(System.currentTimeMillis() < end) { "no ${T::class.simpleName}, on $screen" }
            Thread.sleep(20)
        }
    }

    /** The success screen closes by itself after a pause. */
    private fun awaitResult() {
        // Unlike idle(), idleFor moves Robolectric's clock ahead 100 ms per round, so the success
        // screen's delayed close can fire.
        val end = System.currentTimeMillis() + 30_000
        while (results.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            check(System.currentTimeMillis() < end) { "the sheet didn't end" }
        }
    }

    /** Draws the sheet's window to target/screens/[name].png. */
    private fun LauncherActivity.draw(name: String) {
        // Moves the clock 200 ms ahead first, so that pending delayed work runs before the
        // capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val root = sheet().dialog!!.window!!.decorView
        // Bitmap.createBitmap rejects a zero width or height, which an unlaid-out window can have,
        // so each side is at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        File("target/screens").mkdirs()
        // PNG is lossless, so the quality argument has no effect.
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** A tap, past the views' debounce (Robolectric's clock starts near zero). */
    private fun Fragment.click(id: Int) {
        // Moves the clock one second ahead before the tap, so the view's debounce does not swallow
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        requireView().findViewById<View>(id).performClick()
    }

    @Test
    fun purchaseOpensTheSheetOnTheInvoiceAndClosingEndsItClosedByUser() {
        val activity = openProduct()

        val invoice = activity.awaitScreen<InvoiceFragment>("invoice")

        assertEquals("299 ₽", invoice.text(R.id.tv_payment_amount))
        assertEquals("No ads", invoice.text(R.id.tv_title))
        val ways = invoice.requireView().findViewById<android.view.ViewGroup>(R.id.payment_ways_view)
        // Waits for at least two payment ways, then draws again, since the first capture may come
        // before the list fills.
        activity.awaitCondition { ways.childCount >= 2 }
        activity.draw("invoice")
        // Closing from the invoice ends the sheet, and the result below must carry the purchase's
        // id.
        invoice.click(R.id.icon_close)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PaylibFinishCode.CLOSED_BY_USER, results.single().finishCode)
        assertTrue(results.single().purchaseId!!.startsWith("purchase-"))
    }

    @Test
    fun cardPaymentOfTheUnpaidInvoiceEndsOnTheErrorScreenWithTheBackendsMessage() {
        val activity = openProduct()
        // Confirms with whatever way the invoice has preselected, without choosing one first.
        activity.awaitScreen<InvoiceFragment>("invoice-card").click(R.id.confirm_button)

        val error = activity.awaitScreen<PaymentErrorFragment>("payment-error")

        // The error screen's title shows the decline message that comes from the backend.
        assertEquals("Payment declined: the test backend takes no payments", error.text(R.id.title_view))
        error.click(R.id.close_button)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PaylibFinishCode.CLOSED_BY_USER, results.single().finishCode)
    }

    @Test
    fun paidInvoiceEndsOnTheSuccessScreen() {
        val activity = openProduct()
        val invoice = activity.awaitScreen<InvoiceFragment>("invoice-paid")
        // The invoice is marked paid before the confirm tap, so the status check after payment
        // finds it paid.
        backend.setPaid(runCatchingPurchase())
        invoice.click(R.id.confirm_button)

        activity.awaitScreen<PaymentSuccessFragment>("payment-success")
        // The success screen only closes after a pause, so the result arrives later than the
        // screen.
        awaitResult()

        assertEquals(PaylibFinishCode.SUCCESSFUL_PAYMENT, results.single().finishCode)
    }

    /** The purchase the open sheet created, from the backend's list. */
    private fun runCatchingPurchase(): String =
        (graph.paymentTools.purchasesNetworkClient.getPurchases() as ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchasesResponse)
            .purchases!!.single().invoiceId!!

    @Test
    fun returnFromTheBankAppOfAnUnpaidInvoiceEndsOnTheDeeplinkResultsTimeout() {
        openProduct().awaitScreen<InvoiceFragment>("invoice-sbp")
        val invoiceId = runCatchingPurchase()
        // Derives the purchase id from the backend's matching numbering; for example "invoice-3"
        // becomes "purchase-3".
        val purchaseId = invoiceId.replace("invoice", "purchase")
        val deeplink = graph.domainTools.paylibDeeplinkFactory.createDeeplink(
            RETURN_DEEPLINK,
            DeeplinkDetails(SourceState.Product(invoiceId, purchaseId, "no_ads", null, null, null), DeeplinkPaymentType.Sbp)
        )

        // The deeplink router records a new activity start. launch() then builds that activity, as
        // the system would when the bank app returns.
        native.paylibNativeDeeplinkRouter.finishPaylib(deeplink)
        val activity = launch()
        activity.awaitScreen<DeepLinkResultFragment>("deeplink-result")
        // The result screen checks the still-unpaid invoice, and its polling ends on the error
        // screen.
        val timeout = activity.awaitScreen<PaymentErrorFragment>("deeplink-unpaid")
        timeout.click(R.id.close_button)
        shadowOf(Looper.getMainLooper()).idle()

        // Compares the whole result, so both ids must come back from the link unchanged.
        assertEquals(PaylibResult(PaylibFinishCode.PAYMENT_TIMEOUT, purchaseId, invoiceId), results.single())
    }

    @Test
    fun sbpListsTheBanksAndMobileAsksForTheSmsCodeRejectingAMalformedOne() {
        val activity = openProduct()
        val invoice = activity.awaitScreen<InvoiceFragment>("invoice-ways")
        // A local shortcut to the choose helper for this activity and invoice.
        fun choose(widget: Class<*>) = activity.choose(invoice, widget)

        choose(BistroWidget::class.java)
        // Choosing the SBP way leads to the bank list, whose RecyclerView is checked next.
        val banks = activity.awaitScreen<BanksFragment>("banks").requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the adapter holds both banks the backend lists.
        activity.awaitCondition { banks.adapter!!.itemCount == 2 }
        activity.draw("banks")
        // Puts the same invoice fragment back into the container, so a second way can be chosen
        // without reopening the sheet.
        activity.sheet().childFragmentManager.beginTransaction().replace(R.id.paylib_native_container, invoice).commitNow()

        choose(MobileWidgetView::class.java)
        val phone = activity.awaitScreen<MobileBFragment>("mobile")
        phone.requireView().findViewById<EditText>(R.id.input_field).setText("+79990001122")
        // Pays with a well-formed phone number, which leads on to the SMS code screen.
        phone.click(R.id.pay_button)
        // The SMS screen's subtitle must repeat the number entered on the phone screen.
        val sms = activity.awaitScreen<MobileConfirmFragment>("sms-code")
        assertTrue(sms.text(R.id.subtitle_view).contains("+79990001122"))
        // A two-digit code is malformed. After confirming, the confirm screen must stay in place
        // and no result must arrive.
        sms.requireView().findViewById<EditText>(R.id.input_field).setText("12")
        sms.click(R.id.confirm_button)
        activity.draw("sms-code-malformed")
        assertTrue(activity.sheet().childFragmentManager.findFragmentById(R.id.paylib_native_container) is MobileConfirmFragment)
        assertTrue(results.isEmpty())
    }

    @Test
    fun everyOtherScreenIsBuiltByTheSheetsFactoryAndDrawn() {
        val activity = openProduct()
        activity.awaitScreen<InvoiceFragment>("invoice-screens")
        val screens = listOf(
            LoadingFragment::class.java, PaymentFragment::class.java, CardsFragment::class.java,
            ManualUpdateFragment::class.java, CardSavingFragment::class.java, WebPaymentFragment::class.java
        )
        for (screen in screens) {
            // Replaces the container's content by class, so the fragment manager's factory creates
            // each screen. commitNow makes it current before the lookup.
            activity.sheet().childFragmentManager.beginTransaction().replace(R.id.paylib_native_container, screen, null).commitNow()
            val shown = activity.sheet().childFragmentManager.findFragmentById(R.id.paylib_native_container)!!
            // The container must now hold exactly the class that was requested.
            assertEquals(screen, shown.javaClass)
            // Each screen is drawn under its simple class name.
            activity.draw(screen.simpleName)
        }
    }

    /** Chooses the payment way of [widget] once the invoice lists it, and pays. */
    private fun LauncherActivity.choose(invoice: InvoiceFragment, widget: Class<*>) {
        // Waits until a child of the ways group is an instance of widget. It then moves the clock
        // one second past the debounce and taps the only matching child before confirming.
        // single() fails if the widget appears more than once.
        val ways = invoice.requireView().findViewById<android.view.ViewGroup>(R.id.payment_ways_view)
        awaitCondition { (0 until ways.childCount).any { widget.isInstance(ways.getChildAt(it)) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (0 until ways.childCount).map(ways::getChildAt).single { widget.isInstance(it) }.performClick()
        invoice.click(R.id.confirm_button)
    }

    @Test
    fun webPaymentWithoutSavedCardsShowsTheFormWhoseEndOfTheUnpaidInvoiceTimesOut() {
        // The backend's saved cards are removed before the sheet opens, so the invoice has no
        // saved card to offer.
        backend.removeSavedCards()
        val activity = openProduct()
        activity.choose(activity.awaitScreen("invoice-web"), WebPayWidget::class.java)
        val web = activity.awaitScreen<WebPaymentFragment>("web-payment").requireView().findViewById<WebView>(R.id.web_view)
        // Waits until the web view has loaded the payment form.
        activity.awaitCondition { shadowOf(web).lastLoadedUrl != null }

        // The form's answer, followed as the web view would: to its finish link.
        val form = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute()
        // The sheet's web client must intercept the finish link and not load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, form.header("Location")!!))
        activity.awaitScreen<PaymentErrorFragment>("web-unpaid").click(R.id.close_button)
        shadowOf(Looper.getMainLooper()).idle()

        // After the finish link, the unpaid invoice times out, and closing the error screen
        // reports that timeout.
        assertEquals(PaylibFinishCode.PAYMENT_TIMEOUT, results.single().finishCode)
    }

    @Test
    fun mobilePaymentTakesAWellFormedSmsCodeAndEndsOnTheStatusOfThePaidInvoice() {
        val activity = openProduct()
        activity.choose(activity.awaitScreen("invoice-mobile"), MobileWidgetView::class.java)
        val phone = activity.awaitScreen<MobileBFragment>("mobile-phone")
        phone.requireView().findViewById<EditText>(R.id.input_field).setText("+79990001122")
        phone.click(R.id.pay_button)
        val sms = activity.awaitScreen<MobileConfirmFragment>("sms-code-wellformed")
        // The invoice is marked paid before the code is confirmed, so the status check that
        // follows finds it paid.
        backend.setPaid(runCatchingPurchase())

        // A four-digit code is well-formed, and it moves the flow on to the payment status.
        sms.requireView().findViewById<EditText>(R.id.input_field).setText("1234")
        sms.click(R.id.confirm_button)
        activity.awaitScreen<PaymentSuccessFragment>("mobile-paid")
        awaitResult()

        assertEquals(PaylibFinishCode.SUCCESSFUL_PAYMENT, results.single().finishCode)
    }

    /**
     * With the bank app of [packageRes] installed (an activity that opens links of [scheme]), its
     * way is listed and chosen: the link the app is started with.
     */
    private fun payInBankApp(widget: Class<*>, packageRes: Int, scheme: String): Intent {
        // Installs the package named by packageRes, with an activity that handles VIEW links of
        // scheme, so the bank's payment way gets listed. The helper then chooses that way and
        // captures the intent that starts the bank app.
        val app = RuntimeEnvironment.getApplication()
        val bank = ComponentName(app.getString(packageRes), "bank.PayActivity")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = bank.packageName })
        shadowOf(app.packageManager).addActivityIfNotPresent(bank)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            bank, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) }
        )
        val activity = openProduct()
        activity.choose(activity.awaitScreen("invoice-$scheme"), widget)
        var started: Intent? = null
        // Each read of nextStartedActivity takes the next recorded start, so the first one found
        // is kept in started.
        activity.awaitCondition { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        // The started intent must carry a link of the bank's scheme.
        assertEquals(scheme, started!!.data!!.scheme)
        return started!!
    }

    /** The bank app returns by [deeplink]: the sheet checks the payment and ends on its result. */
    private fun returnFromBankApp(deeplink: String): PaylibFinishCode {
        // This has the same shape as the unpaid return test, and it returns the finish code of the
        // single result.
        native.paylibNativeDeeplinkRouter.finishPaylib(deeplink)
        val activity = launch()
        activity.awaitScreen<DeepLinkResultFragment>("bank-return")
        activity.awaitScreen<PaymentErrorFragment>("bank-return-unpaid").click(R.id.close_button)
        shadowOf(Looper.getMainLooper()).idle()
        return results.single().finishCode
    }

    @Test
    fun sberPayOpensItsAppAndTheAppsSuccessReturnOfTheUnpaidInvoiceTimesOut() {
        // The link the bank app was started with; its return_deeplink parameter is the way back to
        // the sheet.
        val link = payInBankApp(SberPayWidget::class.java, R.string.paylib_domain_sbol_application_package_name, "sberpaytest").data!!

        // A success result is appended to the return link, but the backend's invoice stays unpaid.
        val finish = returnFromBankApp(link.getQueryParameter("return_deeplink") + "&sberpay_result=success")

        assertEquals(PaylibFinishCode.PAYMENT_TIMEOUT, finish)
    }

    @Test
    fun tinkoffPayOpensItsAppAndItsSuccessReturnOfTheUnpaidInvoiceTimesOut() {
        val started = payInBankApp(TinkoffWidget::class.java, R.string.paylib_native_tinkoff_application_package_name, "tinkofftest")

        // Here the way back is the link's success_url parameter.
        val finish = returnFromBankApp(started.data!!.getQueryParameter("success_url")!!)

        // The intent is aimed at the bank app's package, which is read from the same resource
        // string the test installed.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.paylib_native_tinkoff_application_package_name), started.`package`)
        assertEquals(PaylibFinishCode.PAYMENT_TIMEOUT, finish)
    }

    /**
     * Moves the clock 50 ms ahead per round and sleeps 20 ms between checks. After 30 seconds it
     * fails with "condition not met".
     */
    private fun LauncherActivity.awaitCondition(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            check(System.currentTimeMillis() < end) { "condition not met" }
        }
    }

    private companion object {
        /**
         * The return link base, shared by the SDK's deeplink handler and the links the tests
         * build.
         */
        const val RETURN_DEEPLINK = "appscheme://paylib.back"
    }
}
