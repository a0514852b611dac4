package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason

/**
 * Holds the single current PaylibState; each call below replaces it.
 */
interface PaylibStateManager {
    fun state(): PaylibState

    fun startProduct(flowArgs: PaylibState.ProductSourceGroup.ProductFlowArgs)
    fun startInvoice(invoiceId: String)

    fun createInvoice(invoiceId: String, purchaseId: String)

    /**
     * Only an error code, not the throwable itself, is kept in the Failed states.
     */
    fun fail(throwable: Throwable)

    fun finish(finishReason: FinishReason)

    fun dismiss()
}
