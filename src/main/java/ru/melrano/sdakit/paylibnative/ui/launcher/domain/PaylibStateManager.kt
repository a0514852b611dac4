/*
 * Contract for reading the current PaylibState and replacing it from flow arguments, purchase ids,
 * an order id, a finish reason or a thrown error, plus a reset.
 */
package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason

interface PaylibStateManager {
    fun getState(): PaylibState

    fun updateWithFlowArgs(args: PaylibState.FlowArgs)

    fun updateWithProductPurchase(invoiceId: String, purchaseId: String)

    fun updateWithOrderId(orderId: String)

    fun updateWithFinishReason(reason: FinishReason)

    fun updateWithError(e: Throwable)

    fun reset()
}
