/*
 * Picks the request from the state manager's state at the moment execute is called, sends it, and
 * returns the purchase type with both ids. Each failed answer is thrown as a GmarktError carrying
 * the backend's code, message, description and request id.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.actions

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktError
import ru.melrano.sdakit.paylibnative.ui.core.purchase.domain.PaylibStateHolder
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchasePayload
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibState
import ru.melrano.sdakit.paylibpayment.api.network.applications.ApplicationsNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.purchases.PurchasesNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithCode
import ru.melrano.sdakit.paylibpayment.api.network.response.applications.BuyApplicationResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.CreatePurchaseResponse

/**
 * Creates the purchase the flow started for: a product's (named by its id) or an application's;
 * the backend answers with the purchase and its invoice.
 */
internal class PurchaseInteractor(
    private val paylibStateHolder: PaylibStateHolder,
    private val purchasesNetworkClient: PurchasesNetworkClient,
    private val applicationsNetworkClient: ApplicationsNetworkClient,
    loggerFactory: PaylibLoggerFactory
) : PurchaseAction {

    /**
     * The tag these debug logs appear under.
     */
    private val logger = loggerFactory.get("PurchaseInteractor")

    /**
     * Any state other than the two source groups throws IllegalStateException, so execute must run
     * only after the flow is in a product or application state.
     */
    override suspend fun execute(): PurchasePayload =
        when (val state = paylibStateHolder.paylibStateManager.getState()) {
            is PaylibState.ProductSourceGroup -> {
                // The product id, payload and quantity all come from the arguments the flow was
                // opened with.
                val args = state.flowArgs
                logger.d { "createPurchase(${args.productId})" }
                // A null developer payload is sent as an empty string, while quantity is passed on
                // as given, null included. A response of another type fails the cast with
                // ClassCastException.
                val response = purchasesNetworkClient.createPurchase(
                    args.productId, args.developerPayload.orEmpty(), args.quantity, ""
                ) as CreatePurchaseResponse
                // A missing purchaseInfo means the backend failed, and its error fields become the
                // thrown GmarktError.
                val info = response.purchaseInfo ?: throw response.error()
                PurchasePayload(PurchasePayload.PurchaseType.PRODUCT, info.purchaseId, info.invoiceId)
            }
            is PaylibState.ApplicationSourceGroup -> {
                // The application purchase takes nothing from the flow; both arguments are passed
                // as null.
                val response = applicationsNetworkClient.buyApplication(null, null) as BuyApplicationResponse
                val purchaseId = response.payload?.purchaseId
                val invoiceId = response.payload?.invoiceId
                // Both ids are needed to build the payload. If either is missing, the response's
                // code, message, description and request id are thrown instead.
                if (purchaseId == null || invoiceId == null) {
                    throw GmarktError(response.code, response.message, response.description, response.meta?.requestId, null)
                }
                PurchasePayload(PurchasePayload.PurchaseType.APPLICATION, purchaseId, invoiceId)
            }
            else -> throw IllegalStateException("No purchase to create in state $state")
        }

    /**
     * Builds a GmarktError from a response's code, error texts and request id; the request id is
     * null when meta is absent.
     */
    private fun ResponseWithCode.error() = GmarktError(code, errorMessage, errorDescription, meta?.requestId, null)
}
