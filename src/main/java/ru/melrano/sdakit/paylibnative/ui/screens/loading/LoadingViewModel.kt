/*
 * Drives a payment loading screen: it watches purchase creation, stores the new invoice and
 * purchase ids, fetches fresh invoice details and then picks where to route. Control runs
 * fetchInvoice, then invoiceUpdate, then fetchInvoiceDetails, then invoiceRoute, and each stage is
 * started by collecting a flow in the stage before it. An Error state at any stage is passed to
 * the state manager when it has a throwable, and it opens a payment error screen. invoiceRoute
 * drops payment ways that are unavailable or switched off by config, then opens a web screen, a
 * generic screen, an SberPay deeplink or an error.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.loading

import kotlinx.coroutines.flow.onEach
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.entity.ResultInfo
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLogger
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchasePayload
import ru.melrano.sdakit.paylibnative.ui.core.purchase.models.PurchaseModel
import ru.melrano.sdakit.paylibnative.ui.core.sberpay.SberPayDeeplinkResolver
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.viewobjects.WebScreenStartParams
import ru.melrano.sdakit.paylibnative.ui.utils.TextProvider
import ru.melrano.sdakit.paylibnative.ui.utils.ext.errorViewState
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentInstrument
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay

/**
 * Keeps no screen state of its own, since its state type is Unit. All output goes through router
 * navigation and state manager updates.
 */
internal class LoadingViewModel(
    private val model: PaymentModel,
    private val createPurchaseModel: PurchaseModel,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val paylibStateManager: PaylibStateManager,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val sberPayDeeplinkResolver: SberPayDeeplinkResolver,
    loggerFactory: PaylibLoggerFactory,
) : BaseViewModel<Unit>() {

    private val logger: PaylibLogger = loggerFactory.get("LoadingViewModel")

    override fun createInitialState() = Unit

    /**
     * Starts the chain. invoiceUpdate runs for each state that the purchase model emits, and each
     * call to this method starts another collection.
     */
    fun fetchInvoice() {
        logger.d { "fetchInvoice() started..." }
        collectIn(createPurchaseModel.observeState(), ::invoiceUpdate)
    }

    /**
     * None and Loading are ignored. Only Content moves the flow on, and Error ends it on the error
     * screen.
     */
    private suspend fun invoiceUpdate(purchase: AsyncState<PurchasePayload>) {
        logger.d { "${purchase}createInvoiceForProduct createPurchaseModel.update: " }
        when (purchase) {
            AsyncState.None,
            AsyncState.Loading -> Unit

            is AsyncState.Content -> {
                // The purchase must be stored before invoice details are fetched, so that later
                // steps have the invoice and purchase ids.
                paylibStateManager.updateWithProductPurchase(purchase.content.invoiceId, purchase.content.purchaseId)
                model.initializeInvoice(purchase.content.invoiceId)
                // Passing force = true forces fresh invoice details for the invoice that was
                // just created, instead of reusing cached data.
                collectIn(model.fetchInvoiceDetails(force = true), ::fetchInvoiceDetails)
            }

            is AsyncState.Error -> {
                // The state manager hears about the error only when a throwable is present, but
                // the error screen opens either way.
                purchase.throwable?.let(paylibStateManager::updateWithError)
                handleError(purchase)
            }
        }
    }

    /**
     * On Content, a second collection starts over model.invoiceDetails. It records each invoice id
     * as the order id before routing, so every later emission of invoiceDetails runs the routing
     * again.
     */
    private suspend fun fetchInvoiceDetails(invoice: AsyncState<ResultInfo>) {
        logger.d { "${invoice}loadInvoiceDetails model.fetchInvoiceDetails: " }
        when (invoice) {
            is AsyncState.Content -> collectIn(
                model.invoiceDetails.onEach { paylibStateManager.updateWithOrderId(it.invoiceId) },
                { details -> invoiceRoute(details, invoice) }
            )

            is AsyncState.Error -> {
                invoice.throwable?.let(paylibStateManager::updateWithError)
                handleError(invoice)
            }

            AsyncState.Loading,
            AsyncState.None -> Unit
        }
    }

    /**
     * A Retry button state gives command id 1, and any other state gives 9.
     */
    private fun handleError(error: AsyncState.Error) {
        // The button state chosen here decides the next action and, below, the id of the
        // navigation command.
        val errorState = error.throwable.errorViewState()
        return router.navigate(
            PaymentErrorScreen(
                error = toPaymentErrorWithMessage(null, error.throwable),
                navigationCommand = NavigationCommand(
                    id = if (errorState is PayButtonState.Retry) {
                        1
                    } else {
                        9
                    },
                    actionButtonState = errorState,
                ),
            )
        )
    }

    private fun invoiceRoute(invoice: Invoice, nonErrorState: AsyncState<ResultInfo>) {
        // This cast holds only because the Content branch of fetchInvoiceDetails is the only place
        // that passes this state here. Any other state would throw ClassCastException.
        val invoiceResponse = nonErrorState as AsyncState.Content
        val nonErrorContent = invoiceResponse.content
        // Each filter removes one payment type when it is unavailable or disabled, and every other
        // type passes through. For example, ways [SBERPAY, CARD] with SberPay unavailable leave
        // [CARD].
        val filteredPaymentWays = invoice.paymentWays
            .filter {
                if (it.type == PaymentWay.Type.SBERPAY && sberPayDeeplinkResolver.isSberPayAvailable().not()) {
                    return@filter false
                }
                true
            }
            .filter {
                if (it.type == PaymentWay.Type.SBP && config.isPaylibSbpEnabled.not()) {
                    return@filter false
                }
                true
            }
            .filter {
                if (it.type == PaymentWay.Type.MOBILE && config.isPaylibMobileEnabled.not()) {
                    return@filter false
                }
                true
            }
            .filter {
                if (it.type == PaymentWay.Type.TINKOFFPAY && config.isPaylibTinkoffPayEnabled.not()) {
                    return@filter false
                }
                true
            }

        // Each branch below assigns deeplink, so it is definitely assigned. SberPay gives only a
        // deeplink, Web gives only a payment URL, and no instrument gives neither.
        val deeplink: String?
        val paymentUrl = when (val paymentInstrument = invoice.paymentInstrument) {
            is PaymentInstrument.SberPay -> {
                deeplink = paymentInstrument.url
                null
            }

            is PaymentInstrument.Web -> {
                deeplink = null
                paymentInstrument.url
            }

            null -> {
                deeplink = null
                null
            }
        }

        when {
            // && binds tighter than ||, so this is an error when no ways are left, or when CARD is
            // the single way left and there are no cards. For example, [CARD] with an empty card
            // list shows UnknownPayment with the invoice's error title.
            filteredPaymentWays.isEmpty() ||
                    filteredPaymentWays.count() == 1 &&
                    filteredPaymentWays.first().type == PaymentWay.Type.CARD &&
                    invoice.cards.isEmpty()
            -> {
                handleError(AsyncState.Error(UnknownPayment(nonErrorContent.errorTitle)))
            }

            // This reads as (a single NEW way) or (a payment URL exists). Because the first branch
            // did not match, any Web instrument lands on the web screen here.
            filteredPaymentWays.count() == 1 &&
                    filteredPaymentWays.first().type == PaymentWay.Type.NEW ||
                    paymentUrl != null
            -> {
                router.navigate(
                    WebScreenStartParams(
                        false,
                        false,
                        paymentUrl,
                    )
                )
            }

            // When this flag is off, routing goes to the generic screen before any SberPay
            // deeplink is tried.
            !config.isSberPayInExecutedStatusAvailable -> {
                router.navigate(null as PayButtonState?)
            }

            // Opening the deeplink can give three outcomes. Success with true closes the flow.
            // Success with false shows SberPayUnavailable without a cause. A failure shows
            // SberPayUnavailable with the failure attached as its cause.
            sberPayDeeplinkResolver.isSberPayAvailable() && deeplink != null -> {
                sberPayDeeplinkResolver.openSberPayDeeplink(
                    payDeeplink = deeplink,
                ).onSuccess { result ->
                    if (result) {
                        router.finish()
                    } else {
                        handleError(AsyncState.Error(SberPayUnavailable(nonErrorContent.errorTitle, null)))
                    }
                }.onFailure { cause ->
                    handleError(AsyncState.Error(SberPayUnavailable(nonErrorContent.errorTitle, cause)))
                }
            }

            else -> {
                // This branch is reached when the SberPay flag is on but SberPay is unavailable or
                // there is no deeplink.
                router.navigate(null as PayButtonState?)
            }
        }
    }

    /**
     * Both exception types carry the invoice's error title as their text, and they are used only
     * to build error states in this class.
     */
    class UnknownPayment(override val text: String) : TextProvider, RuntimeException()

    class SberPayUnavailable(override val text: String, cause: Throwable?) :
        TextProvider,
        RuntimeException(cause)
}
