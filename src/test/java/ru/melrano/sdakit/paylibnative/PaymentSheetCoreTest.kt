/*
 * Drives the payment sheet's non-UI classes directly, without fragments, against a local billing
 * backend. Each test gets a fresh graph, a real PaylibStateManagerImpl shared by every
 * collaborator, and a router that records each navigation into routes. Work that the view model
 * starts on the graph's dispatchers is awaited by pumping Robolectric's main looper until a route
 * appears. The purchase helper instead calls the network client and the domain model
 * synchronously, so it returns with the state manager already in InvoiceCreated. The backend is
 * closed after every test.
 */
package ru.melrano.sdakit.paylibnative

import android.app.Application
import android.os.Looper
import android.text.SpannableStringBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkDetails
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkPaymentType
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.ReturnDeeplinkParseError
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason
import ru.melrano.sdakit.paylibdomain.api.entity.PaymentStatusPayload
import ru.melrano.sdakit.paylibdomain.api.entity.SberPayState
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.PaymentStateCheckerWithRetries
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.config.NativeFeatureConfig
import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktRequestWrapper
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseStateReader
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseInteractor
import ru.melrano.sdakit.paylibnative.ui.core.purchase.domain.PaylibStateHolder
import ru.melrano.sdakit.paylibnative.ui.core.purchase.domain.PurchaseProviderImpl
import ru.melrano.sdakit.paylibnative.ui.core.purchase.models.PurchaseModelImpl
import ru.melrano.sdakit.paylibnative.ui.core.purchase.models.PurchaseStateModelImpl
import ru.melrano.sdakit.paylibnative.ui.core.sberpay.SberPayDeeplinkResolver
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibState
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManagerImpl
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.loading.LoadingViewModel
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.viewobjects.MobileConfirmationStartParams
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessScreen
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.viewobjects.WebScreenStartParams
import ru.melrano.sdakit.paylibnative.ui.utils.PhoneMaskTextWatcher
import ru.melrano.sdakit.paylibnative.ui.utils.ext.finishCodeOf
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.CreatePurchaseResponse
import stubs.billing.BillingBackendStub

/**
 * The payment sheet's core over the payment domain, against the billing backend stand-in: the
 * product purchase the loading screen starts, the payment status polling, the return deeplinks,
 * banks and cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentSheetCoreTest {

    /**
     * JUnit makes a new instance for each test method, so every test has its own backend, which
     * tearDown closes.
     */
    private val backend = BillingBackendStub()
    private val graph = PaylibTestGraph(backend.baseUrl)
    private val loggerFactory = graph.loggerFactory
    /**
     * This is the single flow state. The view model, the checker, the resolver and the helpers all
     * read and write it. Tests cast getState() to the state they expect, so a wrong state fails
     * with a ClassCastException.
     */
    private val stateManager = PaylibStateManagerImpl(loggerFactory)
    /**
     * This is the domain model that both purchasedInvoice and the view model fill. Tests read
     * invoice details, cards and the selected card back from it.
     */
    private val model = graph.domainTools.model
    /**
     * The config built from two nulls. Its longPollingConfig.retriesCount is the retry count the
     * polling test expects.
     */
    private val config = NativeFeatureConfig(null, null)
    private val wrapper = GmarktRequestWrapper(graph.platformTools.coroutineDispatchers, loggerFactory)
    /**
     * Every event the checker reports through the tracker below is appended here.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val analytics = object : AnalyticsTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
    }

    /** Where the screens asked to go: the screen's parameters, or the invoice's button state. */
    private val routes = mutableListOf<Any?>()
    /**
     * This router records every navigation kind that carries a value or names a step. Save-card,
     * add-card, back, close, finish and finishFlow do nothing, so those calls never show up in
     * routes.
     */
    private val router = object : InternalPaylibRouter {
        // A null button state is recorded as the string "invoice". That string is the one route
        // the purchase test expects.
        override fun navigate(actionButtonState: PayButtonState?) { routes += actionButtonState ?: "invoice" }
        override fun navigate(command: NavigationCommand) { routes += command }
        override fun navigate(screen: PaymentErrorScreen) { routes += screen }
        override fun navigate(screen: PaymentSuccessScreen) { routes += screen }
        override fun navigate(params: WebScreenStartParams) { routes += params }
        override fun navigate(params: MobileConfirmationStartParams) { routes += params }
        // Starting a payment is recorded as "payment", whatever way is passed.
        override fun performPayment(way: PaymentWaySelection.PaymentWayType?) { routes += "payment" }
        override fun navigateToSaveCard() = Unit
        override fun routeToSaveCard() = Unit
        override fun routeToAddCard() = Unit
        override fun finishFlow(success: Boolean) = Unit
        override fun back() = Unit
        override fun close() = Unit
        override fun finish() = Unit
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Puts the state manager into the product flow for productId, with a fixed order id and
     * payload. Every purchase path in these tests starts here.
     */
    private fun startProduct(productId: String) = stateManager.updateWithFlowArgs(
        PaylibState.ProductSourceGroup.ProductFlowArgs(productId, "order-7", 1, "payload")
    )

    /** The invoice of a purchase made for no_ads, as the loading screen leaves it. */
    private fun purchasedInvoice(): PaylibState.ProductSourceGroup.InvoiceCreated {
        startProduct("no_ads")
        // Creates the purchase straight through the network client, outside the loading screen.
        // The cast and the !! make any other response, or a missing purchaseInfo, throw before the
        // state changes.
        val info = (graph.paymentTools.purchasesNetworkClient.createPurchase("no_ads", "", null, "") as CreatePurchaseResponse).purchaseInfo!!
        // The state must carry the invoice and purchase ids before the model loads the invoice, so
        // that the loaded state can become InvoiceCreated.
        stateManager.updateWithProductPurchase(info.invoiceId, info.purchaseId)
        model.initializeInvoice(info.invoiceId)
        // toList collects the fetch flow to its end, so the invoice details are stored before this
        // helper reads the state.
        runBlocking { model.fetchInvoiceDetails(true).toList() }
        return stateManager.getState() as PaylibState.ProductSourceGroup.InvoiceCreated
    }

    /**
     * Wires a LoadingViewModel the way the sheet does, over this test's state manager, router and
     * config. The interactor reads flow arguments through PaylibStateHolder, so startProduct must
     * run first.
     */
    private fun loadingViewModel(): LoadingViewModel {
        val purchaseModel = PurchaseModelImpl(
            PurchaseInteractor(
                PaylibStateHolder(stateManager), graph.paymentTools.purchasesNetworkClient,
                graph.paymentTools.applicationNetworkClient, loggerFactory
            ), wrapper
        )
        // This handler always offers the same return link and reports that no link was opened.
        val deeplinkHandler = object : DeeplinkHandler {
            override fun provideInitialReturnDeepLink() = "appscheme://paylib.back"
            override fun openDeeplink(deeplink: String) = false
            override fun openDeeplink(deeplink: String, packageName: String?): Boolean? = null
        }
        val domain = graph.domainTools
        // This is the deeplink resolver the view model takes, built from the domain's deeplink
        // factory and support interactors.
        val sberPay = SberPayDeeplinkResolver(
            stateManager, deeplinkHandler, domain.paylibDeeplinkFactory, domain.sbolAccesabilityInteractor,
            domain.deeplinkSupportInteractor, config, loggerFactory
        )
        return LoadingViewModel(model, purchaseModel, FinishCodeReceiver(), stateManager, router, config, sberPay, loggerFactory)
    }

    /**
     * Builds a status checker that reads the purchase through PurchaseProviderImpl(stateManager).
     * It only has a purchase to poll once purchasedInvoice has run.
     */
    private fun checker() = PaymentStateCheckerWithRetries(
        analytics, config,
        PurchaseStateModelImpl(
            PurchaseStateReader(
                PurchaseProviderImpl(stateManager), graph.paymentTools.purchasesNetworkClient,
                graph.paymentTools.applicationNetworkClient, loggerFactory
            ), wrapper
        ),
        model, stateManager, router, loggerFactory
    )

    /**
     * Polls for the first navigation. Each round runs the main looper's pending tasks, then sleeps
     * 20 ms. After 20 seconds, roughly a thousand rounds, check fails with "no navigation".
     */
    private fun awaitRoute() {
        val end = System.currentTimeMillis() + 20_000
        while (routes.isEmpty()) {
            // Results posted to the main thread only run when the shadow looper is idled; without
            // this, routes could stay empty until the timeout.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            check(System.currentTimeMillis() < end) { "no navigation" }
        }
    }

    @Test
    fun productPurchaseIsCreatedAndItsInvoiceShown() {
        startProduct("no_ads")

        // fetchInvoice returns at once, and the purchase and navigation finish asynchronously.
        loadingViewModel().fetchInvoice()
        awaitRoute()

        val state = stateManager.getState() as PaylibState.ProductSourceGroup.InvoiceCreated
        // The backend's purchase ids start with "purchase-", and the state must now hold one.
        assertTrue(state.purchaseId.startsWith("purchase-"))
        val invoice = runBlocking { model.invoiceDetails.first() }
        assertEquals(state.invoiceId, invoice.invoiceId)
        assertEquals("No ads", invoice.title)
        assertEquals("299 ₽", invoice.visibleAmount)
        // containsAll allows the backend to offer more ways than card and SBP.
        assertTrue(invoice.paymentWays.map { it.type }.containsAll(listOf(PaymentWay.Type.CARD, PaymentWay.Type.SBP)))
        // Exactly one navigation happened: to the invoice, with a null button state.
        assertEquals(listOf<Any?>("invoice"), routes)
    }

    @Test
    fun unknownProductFailsTheFlowOnTheErrorScreen() {
        startProduct("no_such_product")

        // The same path as the purchase test, which here ends in a failure for the unknown
        // product.
        loadingViewModel().fetchInvoice()
        awaitRoute()

        val state = stateManager.getState() as PaylibState.ProductSourceGroup.Failed
        // This is the error code the backend answers with for a product it does not know, carried
        // into the Failed state.
        assertEquals(40401, state.errorCode)
        val screen = routes.single() as PaymentErrorScreen
        // The error screen is shown without an action button.
        assertEquals(PayButtonState.Hidden, screen.navigationCommand.actionButtonState)
    }

    @Test
    fun unpaidInvoiceIsPolledUntilItsRetriesEndWithTimeout() {
        // The backend was never set to paid, so every status poll sees the invoice still unpaid.
        purchasedInvoice()
        var retries = 0
        var last: PaymentStatusPayload? = null

        // runBlocking waits out the whole retry loop; each retry bumps the count and the last
        // status replaces the one before.
        runBlocking { checker().checkPaymentState(onRetry = { retries++ }, onPaymentStatus = { last = it }, onPurchaseState = {}) }

        // Every configured retry is used before giving up; none of them ends early on an unpaid
        // invoice.
        assertEquals(config.longPollingConfig.retriesCount, retries)
        assertEquals(PaymentStatusPayload.Status.PROCESSING, last!!.status)
        // The last payload is still PROCESSING, but its finish code maps to a payment timeout.
        assertEquals(PaylibFinishCode.PAYMENT_TIMEOUT, last!!.finishCode.finishCodeOf())
        // Giving up only reports through the callbacks; the checker navigates nowhere.
        assertTrue(routes.isEmpty())
    }

    @Test
    fun returnDeeplinkCarriesTheFlowBackAsItsFinishReason() {
        val factory = graph.domainTools.paylibDeeplinkFactory
        val parser = graph.domainTools.paylibDeeplinkParser
        val source = SourceState.Product("invoice-1", "purchase-1", "no_ads", "order-1", 1, "payload")
        // Builds a return link on the same base the handlers use. The flow's state and the payment
        // type are encoded by the domain factory.
        fun link(type: DeeplinkPaymentType) = factory.createDeeplink("appscheme://paylib.back", DeeplinkDetails(source, type))

        val sbp = parser.parseFinishDeeplink(link(DeeplinkPaymentType.Sbp))
        // The parsed reason is applied to the empty state manager, which turns it into a Finishing
        // state.
        stateManager.updateWithFinishReason(sbp)

        assertTrue(link(DeeplinkPaymentType.Sbp).startsWith("appscheme://paylib.back?"))
        // The source state survives the round trip through the link unchanged.
        assertEquals(FinishReason.SbpPayCompletedWithState(source), sbp)
        val finishing = stateManager.getState() as PaylibState.ProductSourceGroup.Finishing
        // The Finishing state holds the invoice, purchase, product and order ids taken from the
        // link alone.
        assertEquals(listOf("invoice-1", "purchase-1", "no_ads", "order-1"),
            listOf(finishing.invoiceId, finishing.purchaseId, finishing.flowArgs.productId, finishing.flowArgs.orderId))
        assertEquals(FinishReason.TinkoffPayCompletedWithState(source, false), parser.parseFinishDeeplink(link(DeeplinkPaymentType.Tinkoff(false))))
        assertEquals(FinishReason.SberPayCompletedWithState(SberPayState.Cancelled, source),
            parser.parseFinishDeeplink(link(DeeplinkPaymentType.Sberpay) + "&sberpay_result=cancel"))
        // Without that result parameter, the same link parses to the completion reason that
        // carries no source state.
        assertEquals(FinishReason.SberPayCompleted, parser.parseFinishDeeplink(link(DeeplinkPaymentType.Sberpay)))
    }

    @Test
    fun deeplinkWithoutTheFlowsStateFinishesForciblyAndABrokenOneIsRefused() {
        val parser = graph.domainTools.paylibDeeplinkParser

        // A bare return link with no flow state means a forced finish, not an error.
        assertEquals(FinishReason.Forcibly, parser.parseFinishDeeplink("appscheme://paylib.back"))
        // A state parameter with a broken percent escape is refused with the parse error.
        assertFails { parser.parseFinishDeeplink("appscheme://paylib.back?paylib_state=%%%") }
        assertFails {
            // The factory refuses a base link without a scheme with the same error type.
            graph.domainTools.paylibDeeplinkFactory.createDeeplink("no scheme", DeeplinkDetails(null, DeeplinkPaymentType.Sbp))
        }
    }

    /**
     * Passes only when the block throws ReturnDeeplinkParseError. Any other exception propagates
     * and fails the test, and a normal return fails with an AssertionError.
     */
    private fun assertFails(block: () -> Unit) {
        try {
            block()
        } catch (e: ReturnDeeplinkParseError) {
            return
        }
        throw AssertionError("no ReturnDeeplinkParseError")
    }

    @Test
    fun sbpBanksAndTheInvoicesCardsComeFromTheBackend() {
        // Banks are fetched before any purchase exists, so the list does not depend on an invoice.
        // getOrThrow turns a failed result into a test failure.
        val banks = runBlocking { graph.domainTools.banksInteractor.getSbpBanks() }.getOrThrow()
        purchasedInvoice()

        assertEquals(listOf("Test Bank", "Other Bank"), banks.map { it.bankName })
        assertEquals("testbank", banks.first().bankSchema)
        // After the purchase, the model holds the invoice's cards; single() requires exactly one.
        val card = runBlocking { model.cards.first() }.single()
        assertEquals(listOf("1", "4000 00** **** 0002", "Test Bank"), listOf(card.id, card.info, card.bankName))
        // With one card, that card is also the selected one.
        assertEquals("1", runBlocking { model.selectedCard.first() }.id)
    }

    @Test
    fun phoneMaskPutsBackThePrefixItsBackspaceDeleted() {
        val texts = mutableListOf<String>()
        val watcher = PhoneMaskTextWatcher { texts += it }
        // Reports that one character at index 0 of "+7 (912" is about to be deleted, the position
        // of the '+'.
        watcher.beforeTextChanged("+7 (912", 0, 1, 0)
        val edited = SpannableStringBuilder("7 (912")
        // After the deletion the text is "7 (912"; the watcher edits the same Editable, so the
        // change shows in edited itself.
        watcher.afterTextChanged(edited)
        assertEquals("+7 (912", edited.toString())
        // The callback fires once, with the restored text.
        assertEquals(listOf("+7 (912"), texts)
    }
}
