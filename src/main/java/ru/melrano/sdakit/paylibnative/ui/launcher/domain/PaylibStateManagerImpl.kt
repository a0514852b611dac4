package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PurchasePayloadHolder
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PayLibBackendFailure

/**
 * Tracks which launch flow is active and how far it has progressed; each update replaces the whole
 * state object.
 */
internal class PaylibStateManagerImpl(loggerFactory: PaylibLoggerFactory) : PaylibStateManager {
    private val logger = loggerFactory.get("PaylibStateManagerImpl")

    /**
     * Volatile so readers on any thread see the latest assignment; read-then-write updates are not
     * atomic, so concurrent updates can lose one.
     */
    @Volatile
    private var state: LauncherState = LauncherState.IdleState

    override fun updateWithFlowArgs(args: LauncherState.ProductFlowState.ProductFlowArgs) {
        // Widening to Any lets the subtype checks compile even if the arg types are unrelated to
        // ProductFlowArgs; plain ProductFlowArgs falls through to ProductStarted.
        state = when (val flowArgs: Any = args) {
            is LauncherState.InvoiceFlowState.InvoiceFlowArgs -> {
                LauncherState.InvoiceFlowState.InvoiceStarted(flowArgs)
            }

            is LauncherState.ApplicationFlowState.ApplicationFlowArgs -> {
                LauncherState.ApplicationFlowState.ApplicationStarted(flowArgs)
            }

            else -> {
                LauncherState.ProductFlowState.ProductStarted(args)
            }
        }
    }

    override fun getState(): LauncherState = state

    override fun updateWithProductPurchase(invoiceId: String, purchaseId: String) {
        // Only Application and Product flows accept an invoice; from any other state the state is
        // kept and an error is logged.
        var newState = state

        when (newState) {
            is LauncherState.ApplicationFlowState -> {
                LauncherState.ApplicationFlowState.ApplicationInvoiceCreated(invoiceId, purchaseId, newState.args)
            }

            is LauncherState.ProductFlowState -> {
                LauncherState.ProductFlowState.ProductInvoiceCreated(
                    invoiceId, purchaseId, newState.args
                )
            }

            is LauncherState.DismissedState,
            is LauncherState.InvoiceFlowState,
            LauncherState.IdleState -> {
                // Invalid transitions keep the current state instead of throwing.
                logger.e { "${newState}updateWithProductPurchase: trying to switch from invalid state " }
                newState
            }
        }.let {
            state = it
        }
    }

    override fun updateWithOrderId(orderId: String) {
        var newState = state

        // Only product states carry an orderId, so each is rebuilt with a copy of its args;
        // Application and Invoice flows ignore the value.
        when (newState) {
            is LauncherState.ApplicationFlowState -> {
                newState
            }

            is LauncherState.ProductFlowState.ProductStarted ->
                LauncherState.ProductFlowState.ProductStarted(
                    newState.args.copy(orderId = orderId)
                )

            is LauncherState.ProductFlowState.ProductInvoiceCreated -> {
                LauncherState.ProductFlowState.ProductInvoiceCreated(
                    invoiceId = newState.invoiceId,
                    purchaseId = newState.purchaseId,
                    args = newState.args.copy(orderId = orderId),
                )
            }

            is LauncherState.ProductFlowState.ProductFailed -> {
                LauncherState.ProductFlowState.ProductFailed(
                    invoiceId = newState.invoiceId,
                    purchaseId = newState.purchaseId,
                    errorCode = newState.errorCode,
                    args = newState.args.copy(orderId = orderId),
                )
            }

            is LauncherState.ProductFlowState.ProductFinishing -> {
                LauncherState.ProductFlowState.ProductFinishing(
                    invoiceId = newState.invoiceId,
                    purchaseId = newState.purchaseId,
                    finishReason = newState.finishReason,
                    args = newState.args.copy(orderId = orderId),
                )
            }

            is LauncherState.InvoiceFlowState -> {
                newState
            }

            // Idle and Dismissed have no args to update, so the call is logged and ignored.
            LauncherState.DismissedState,
            LauncherState.IdleState -> {
                logger.e { "${newState}updateWithOrderId: trying to switch from invalid state " }
                newState
            }
        }.let {
            state = it
        }
    }

    override fun updateWithFinishReason(reason: FinishReason) {
        // Completed-with-state reasons rebuild the flow from the returned source state, so this
        // works even from Idle; the rest dismiss.
        state = when (reason) {
            is FinishReason.SberPayCompletedWithState -> createState(reason, reason.orderState)
            is FinishReason.SbpPayCompletedWithState -> createState(reason, reason.state)
            is FinishReason.TinkoffPayCompletedWithState -> createState(reason, reason.state)
            is FinishReason.SberPayCompleted, is FinishReason.Forcibly -> LauncherState.DismissedState
        }
    }

    /**
     * Builds a Finishing state purely from the source state, discarding any args held before.
     */
    private fun createState(
        finishReason: FinishReason,
        sourceState: SourceState
    ): LauncherState = when (sourceState) {
        is SourceState.Application -> {
            LauncherState.ApplicationFlowState.ApplicationFinishing(
                invoiceId = sourceState.invoiceId,
                purchaseId = sourceState.purchaseId,
                finishReason = finishReason,
                args = LauncherState.ApplicationFlowState.ApplicationFlowArgs(
                    applicationId = sourceState.applicationId,
                    developerPayload = sourceState.developerPayload,
                )
            )
        }

        is SourceState.Product -> {
            LauncherState.ProductFlowState.ProductFinishing(
                invoiceId = sourceState.invoiceId,
                purchaseId = sourceState.purchaseId,
                finishReason = finishReason,
                args = LauncherState.ProductFlowState.ProductFlowArgs(
                    productId = sourceState.productId,
                    orderId = sourceState.orderId,
                    developerPayload = sourceState.developerPayload,
                    quantity = sourceState.quantity,
                )
            )
        }

        is SourceState.Invoice -> {
            LauncherState.InvoiceFlowState.InvoiceFinishing(
                finishReason = finishReason,
                args = LauncherState.InvoiceFlowState.InvoiceFlowArgs(
                    invoiceId = sourceState.invoiceId,
                )
            )
        }
    }

    override fun updateWithError(e: Throwable) {
        // Invoice and purchase ids come only from errors that implement PurchasePayloadHolder;
        // otherwise they stay null.
        val payload = (e as? PurchasePayloadHolder)?.purchasePayload

        // Only backend server and client failures carry an error code; any other throwable gives
        // null.
        val errorCode = when (e) {
            is PayLibBackendFailure.ServerError -> e.errorCode
            is PayLibBackendFailure.ClientError -> e.errorCode
            else -> null
        }

        var newState = state

        when (newState) {
            is LauncherState.InvoiceFlowState -> {
                // Invoice failures keep no invoice or purchase id of their own; the id lives in
                // the args.
                LauncherState.InvoiceFlowState.InvoiceFailed(
                    errorCode = errorCode,
                    args = newState.args
                )
            }

            is LauncherState.ProductFlowState -> {
                LauncherState.ProductFlowState.ProductFailed(
                    invoiceId = payload?.invoiceId,
                    purchaseId = payload?.purchaseId,
                    errorCode = errorCode,
                    args = newState.args
                )
            }

            is LauncherState.ApplicationFlowState -> {
                LauncherState.ApplicationFlowState.ApplicationFailed(
                    invoiceId = payload?.invoiceId,
                    purchaseId = payload?.purchaseId,
                    errorCode = errorCode,
                    args = newState.args
                )
            }

            LauncherState.DismissedState,
            LauncherState.IdleState -> {
                logger.e { "${newState}updateWithError: trying to switch from invalid state " }
                newState
            }
        }.let {
            state = it
        }
    }

    /**
     * Returns to Idle, after which only updateWithFlowArgs or a completed finish reason leave it.
     */
    override fun reset() {
        state = LauncherState.IdleState
    }

}
