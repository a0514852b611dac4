/*
 * Connects the caller's API to the sheet. A product payment and a bank app's return deeplink each
 * update the shared state manager, then either show the sheet or finish with a code. The caller's
 * result listener is wrapped into the FinishCodeReceiver. The purchase and invoice ids that
 * listener gets are read from the state manager when the code arrives, not when the payment
 * starts.
 */
package ru.melrano.sdakit.paylibnative.ui.launcher

import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkParser
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.ReturnDeeplinkParseError
import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeDeeplinkRouter
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeRouter
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibResult
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibResultListener
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeToolsHolder
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibState
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.StateHolder

/**
 * The sheet's entry: starts a flow in the state manager and shows the sheet; takes the return
 * deeplink of a bank app and reopens the sheet on the payment's result; hands the finish code with
 * the flow's purchase to the caller's listener.
 */
internal class LauncherViewModel(
    private val launcher: InternalLauncher,
    stateHolder: StateHolder,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val paylibStateManager: PaylibStateManager,
    val toolsHolder: PaylibNativeToolsHolder,
    loggerFactory: PaylibLoggerFactory,
    private val deeplinkParser: PaylibDeeplinkParser
) : PaylibNativeRouter, PaylibNativeDeeplinkRouter {

    private val logger = loggerFactory.get("LauncherViewModel")

    override fun openProductPayment(
        productId: String,
        orderId: String?,
        quantity: Int?,
        developerPayload: String?,
        listener: PaylibResultListener
    ) {
        // The order is the same as in LauncherUseCase.start: first the reset, then the flow's
        // args.
        paylibStateManager.reset()
        paylibStateManager.updateWithFlowArgs(
            PaylibState.ProductSourceGroup.ProductFlowArgs(productId, orderId, quantity, developerPayload)
        )
        // The listener is set before launch because, when the activity can't start, LauncherImpl
        // sends UNHANDLED_FORM_ERROR through it at once. A later openProductPayment replaces it,
        // so an earlier payment that hasn't finished never hears its code.
        finishCodeReceiver.listener = { code -> listener.onResult(result(code)) }
        launcher.launch()
    }

    override fun finishPaylib(deeplink: String) {
        // A deeplink that fails to parse is treated as Forcibly, so it still ends the payment
        // instead of throwing into the host app.
        val reason = try {
            deeplinkParser.parseFinishDeeplink(deeplink)
        } catch (e: ReturnDeeplinkParseError) {
            logger.e(e) { "finishPaylib: $deeplink" }
            FinishReason.Forcibly
        }
        logger.d { "finishPaylib($deeplink) -> $reason" }
        paylibStateManager.updateWithFinishReason(reason)
        // Forcibly ends the payment with RESULT_UNKNOWN and leaves the sheet closed. Any other
        // reason reopens the sheet, and PaymentInteractor.start then picks the first screen from
        // the state this update left.
        if (reason == FinishReason.Forcibly) {
            finishCodeReceiver.receiveFinishCode(PaylibFinishCode.RESULT_UNKNOWN)
        } else {
            launcher.launch()
        }
    }

    private fun result(code: PaylibFinishCode): PaylibResult {
        // Which ids can be reported depends on the state. The invoice-created, finishing and
        // failed states of the product and application flows carry both ids. An invoice flow has
        // only the invoice id from its args, so purchaseId is null. Any other state, such as
        // IdleState, gives null for both.
        val (purchaseId, invoiceId) = when (val state = paylibStateManager.getState()) {
            is PaylibState.ProductSourceGroup.InvoiceCreated -> state.purchaseId to state.invoiceId
            is PaylibState.ProductSourceGroup.Finishing -> state.purchaseId to state.invoiceId
            is PaylibState.ProductSourceGroup.Failed -> state.purchaseId to state.invoiceId
            is PaylibState.ApplicationSourceGroup.InvoiceCreated -> state.purchaseId to state.invoiceId
            is PaylibState.ApplicationSourceGroup.Finishing -> state.purchaseId to state.invoiceId
            is PaylibState.ApplicationSourceGroup.Failed -> state.purchaseId to state.invoiceId
            is PaylibState.InvoiceSourceGroup -> null to state.flowArgs.invoiceId
            else -> null to null
        }
        return PaylibResult(code, purchaseId, invoiceId)
    }
}
