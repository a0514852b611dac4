/*
 * Tracks the current payment flow state in one volatile field and moves it between idle,
 * per-source states (started, invoice created, failed, finishing) and dismissed. Flow args start a
 * flow, and later updates for a purchase, an order id, an error or a finish reason each read the
 * current state and write a rebuilt one. Updates that don't fit the current state log an error and
 * leave it unchanged. A finish reason that carries a source state rebuilds the state from that
 * source state alone, and reset returns to idle.
 */
package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PurchasePayloadHolder
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PayLibBackendFailure

internal class PaylibStateManagerImpl(loggerFactory: PaylibLoggerFactory) : PaylibStateManager {
    private val logger = loggerFactory.get("PaylibStateManagerImpl")

    /**
     * Volatile so that getState on any thread sees the most recently written state.
     */
    @Volatile
    private var state: PaylibState = PaylibState.IdleState

    /**
     * Replaces whatever state exists, including failed or dismissed ones, with the started state
     * of the matching source group.
     */
    override fun updateWithFlowArgs(args: PaylibState.FlowArgs) {
        // Widening to Any lets the subtype checks compile even if the arg types are unrelated to
        // ProductFlowArgs; plain ProductFlowArgs falls through to ProductSourceGroup.Started.
        state = when (val flowArgs: Any = args) {
            is PaylibState.InvoiceSourceGroup.InvoiceFlowArgs -> {
                PaylibState.InvoiceSourceGroup.Started(flowArgs)
            }

            is PaylibState.ApplicationSourceGroup.ApplicationFlowArgs -> {
                PaylibState.ApplicationSourceGroup.Started(flowArgs)
            }

            else -> {
                // Any FlowArgs that is neither invoice nor application args must be
                // ProductFlowArgs, or this cast throws ClassCastException.
                PaylibState.ProductSourceGroup.Started(args as PaylibState.ProductSourceGroup.ProductFlowArgs)
            }
        }
    }

    override fun getState(): PaylibState = state

    /**
     * Only application and product flows move to InvoiceCreated, keeping their flow args. For
     * example, a product Started with product args becomes InvoiceCreated(invoiceId, purchaseId,
     * the same args). Invoice, dismissed and idle states are kept as they are and logged.
     */
    override fun updateWithProductPurchase(invoiceId: String, purchaseId: String) {
        var newState = state

        when (newState) {
            is PaylibState.ApplicationSourceGroup -> {
                PaylibState.ApplicationSourceGroup.InvoiceCreated(invoiceId, purchaseId, newState.flowArgs)
            }

            is PaylibState.ProductSourceGroup -> {
                PaylibState.ProductSourceGroup.InvoiceCreated(
                    invoiceId, purchaseId, newState.flowArgs
                )
            }

            is PaylibState.DismissedState,
            is PaylibState.InvoiceSourceGroup,
            PaylibState.IdleState -> {
                // The message begins with the state's string form, placed directly before the
                // method name.
                logger.e { "${newState}updateWithProductPurchase: trying to switch from invalid state " }
                newState
            }
        }.let {
            state = it
        }
    }

    /**
     * Only product states carry an order id, so each product variant is rebuilt with a copy of its
     * flow args that has the new orderId, keeping its other fields. Application and invoice states
     * pass through without logging; only dismissed and idle log.
     */
    override fun updateWithOrderId(orderId: String) {
        var newState = state

        when (newState) {
            is PaylibState.ApplicationSourceGroup -> {
                newState
            }

            is PaylibState.ProductSourceGroup.Started ->
                PaylibState.ProductSourceGroup.Started(
                    newState.flowArgs.copy(orderId = orderId)
                )

            is PaylibState.ProductSourceGroup.InvoiceCreated -> {
                PaylibState.ProductSourceGroup.InvoiceCreated(
                    invoiceId = newState.invoiceId,
                    purchaseId = newState.purchaseId,
                    flowArgs = newState.flowArgs.copy(orderId = orderId),
                )
            }

            is PaylibState.ProductSourceGroup.Failed -> {
                PaylibState.ProductSourceGroup.Failed(
                    invoiceId = newState.invoiceId,
                    purchaseId = newState.purchaseId,
                    errorCode = newState.errorCode,
                    flowArgs = newState.flowArgs.copy(orderId = orderId),
                )
            }

            is PaylibState.ProductSourceGroup.Finishing -> {
                PaylibState.ProductSourceGroup.Finishing(
                    invoiceId = newState.invoiceId,
                    purchaseId = newState.purchaseId,
                    finishReason = newState.finishReason,
                    flowArgs = newState.flowArgs.copy(orderId = orderId),
                )
            }

            is PaylibState.InvoiceSourceGroup -> {
                newState
            }

            PaylibState.DismissedState,
            PaylibState.IdleState -> {
                logger.e { "${newState}updateWithOrderId: trying to switch from invalid state " }
                newState
            }
        }.let {
            state = it
        }
    }

    /**
     * The three completed-with-state reasons build a finishing state from the source state they
     * carry, so the result does not depend on the current state. Plain SberPayCompleted and
     * Forcibly always move to dismissed.
     */
    override fun updateWithFinishReason(reason: FinishReason) {
        state = when (reason) {
            is FinishReason.SberPayCompletedWithState -> createState(reason, reason.orderState)
            is FinishReason.SbpPayCompletedWithState -> createState(reason, reason.state)
            is FinishReason.TinkoffPayCompletedWithState -> createState(reason, reason.state)
            is FinishReason.SberPayCompleted, is FinishReason.Forcibly -> PaylibState.DismissedState
        }
    }

    /**
     * Picks the finishing variant by the kind of source state and rebuilds that group's flow args
     * from its fields. The invoice variant carries only the invoice id, inside its flow args.
     */
    private fun createState(
        finishReason: FinishReason,
        sourceState: SourceState
    ): PaylibState = when (sourceState) {
        is SourceState.Application -> {
            PaylibState.ApplicationSourceGroup.Finishing(
                invoiceId = sourceState.invoiceId,
                purchaseId = sourceState.purchaseId,
                finishReason = finishReason,
                flowArgs = PaylibState.ApplicationSourceGroup.ApplicationFlowArgs(
                    applicationId = sourceState.applicationId,
                    developerPayload = sourceState.developerPayload,
                )
            )
        }

        is SourceState.Product -> {
            PaylibState.ProductSourceGroup.Finishing(
                invoiceId = sourceState.invoiceId,
                purchaseId = sourceState.purchaseId,
                finishReason = finishReason,
                flowArgs = PaylibState.ProductSourceGroup.ProductFlowArgs(
                    productId = sourceState.productId,
                    orderId = sourceState.orderId,
                    developerPayload = sourceState.developerPayload,
                    quantity = sourceState.quantity,
                )
            )
        }

        is SourceState.Invoice -> {
            PaylibState.InvoiceSourceGroup.Finishing(
                finishReason = finishReason,
                flowArgs = PaylibState.InvoiceSourceGroup.InvoiceFlowArgs(
                    invoiceId = sourceState.invoiceId,
                )
            )
        }
    }

    /**
     * Invoice and purchase ids come only from errors implementing PurchasePayloadHolder. An error
     * code comes only from backend server or client failures and is null otherwise. For example, a
     * plain IOException during a product flow yields Failed with null ids and a null code, keeping
     * the flow args.
     */
    override fun updateWithError(e: Throwable) {
        val payload = (e as? PurchasePayloadHolder)?.purchasePayload

        val errorCode = when (e) {
            is PayLibBackendFailure.ServerError -> e.errorCode
            is PayLibBackendFailure.ClientError -> e.errorCode
            else -> null
        }

        var newState = state

        when (newState) {
            is PaylibState.InvoiceSourceGroup -> {
                // Invoice failures carry no separate ids, because the invoice id already lives in
                // the flow args.
                PaylibState.InvoiceSourceGroup.Failed(
                    errorCode = errorCode,
                    flowArgs = newState.flowArgs
                )
            }

            is PaylibState.ProductSourceGroup -> {
                PaylibState.ProductSourceGroup.Failed(
                    invoiceId = payload?.invoiceId,
                    purchaseId = payload?.purchaseId,
                    errorCode = errorCode,
                    flowArgs = newState.flowArgs
                )
            }

            is PaylibState.ApplicationSourceGroup -> {
                PaylibState.ApplicationSourceGroup.Failed(
                    invoiceId = payload?.invoiceId,
                    purchaseId = payload?.purchaseId,
                    errorCode = errorCode,
                    flowArgs = newState.flowArgs
                )
            }

            PaylibState.DismissedState,
            PaylibState.IdleState -> {
                logger.e { "${newState}updateWithError: trying to switch from invalid state " }
                newState
            }
        }.let {
            state = it
        }
    }

    override fun reset() {
        state = PaylibState.IdleState
    }

}
