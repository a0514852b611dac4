/*
 * Takes the flow's current purchase from the provider, asks the backend for its info, and returns
 * its state with the request id. No purchase, or an application purchase, throws
 * IllegalStateException. A missing state throws GmarktError.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.actions

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktError
import ru.melrano.sdakit.paylibnative.ui.core.purchase.domain.PurchaseProvider
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchasePayload
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchaseStatePayload
import ru.melrano.sdakit.paylibpayment.api.network.applications.ApplicationsNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.purchases.PurchasesNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchaseInfoResponse

/**
 * Reads the state of the flow's purchase from the backend, which holds the answer up to
 * [WAIT_SECONDS] for the purchase to be paid.
 */
internal class PurchaseStateReader(
    private val purchaseProvider: PurchaseProvider,
    private val purchasesNetworkClient: PurchasesNetworkClient,
    private val applicationsNetworkClient: ApplicationsNetworkClient,
    loggerFactory: PaylibLoggerFactory
) : PurchaseStateAction {

    private val logger = loggerFactory.get("PurchaseExecutor")

    override suspend fun execute(): PurchaseStatePayload {
        // A purchase must have been created earlier in the flow; without one, execute fails before
        // any request is sent.
        val purchase = purchaseProvider.provide() ?: throw IllegalStateException("No purchase in the flow")
        logger.d { "getPurchaseInfo($purchase)" }
        // check throws IllegalStateException for APPLICATION purchases, so only product purchases
        // reach the network.
        check(purchase.purchaseType == PurchasePayload.PurchaseType.PRODUCT) { "Application purchases have no state to read" }
        // The backend may hold this answer up to WAIT_SECONDS, so one call can take about that
        // long to return.
        val response = purchasesNetworkClient.getPurchaseInfo(purchase.purchaseId, WAIT_SECONDS) as PurchaseInfoResponse
        // A null purchase or a null state means the backend answered with an error, and its fields
        // go into the GmarktError.
        val state = response.purchase?.purchaseState
            ?: throw GmarktError(response.code, response.errorMessage, response.errorDescription, response.meta?.requestId, null)
        // The request id is null when the response has no meta.
        return PurchaseStatePayload(state, response.meta?.requestId)
    }

    private companion object {
        /**
         * Sent as the wait argument of every getPurchaseInfo call.
         */
        const val WAIT_SECONDS = 5
    }
}
