package ru.rustore.sdk.billingclient.usecase

import android.content.Context
import ru.melrano.sdakit.paylibpayment.api.network.purchases.PurchasesNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchasesResponse as NetworkPurchasesResponse
import ru.rustore.sdk.billingclient.model.purchase.ConfirmPurchaseResponse
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState
import ru.rustore.sdk.billingclient.model.purchase.PurchasesResponse
import ru.rustore.sdk.core.tasks.Task

/**
 * The app's purchases on the billing backend. A backend refusal fails the task with the payment
 * SDK's backend failure (a purchase that isn't paid can't be confirmed).
 */
class PurchasesUseCase internal constructor(
    private val networkClient: PurchasesNetworkClient,
    private val applicationId: String,
    private val context: Context,
) {

    fun getPurchases(): Task<PurchasesResponse> = runTask {
        val response = networkClient.getPurchases() as NetworkPurchasesResponse
        PurchasesResponse(response.purchases?.map { purchase ->
            Purchase(
                purchaseId = purchase.purchaseId,
                productId = purchase.productId,
                purchaseState = PurchaseState.values().find { it.name == purchase.purchaseState?.name },
            )
        })
    }

    /** Confirms a paid purchase, so the product is the app's to give; [developerPayload] goes with it. */
    fun confirmPurchase(purchaseId: String, developerPayload: String? = null): Task<ConfirmPurchaseResponse> = runTask {
        val response = networkClient.confirmPurchase(purchaseId, developerPayload)
        ConfirmPurchaseResponse(purchaseId, response.meta?.requestId)
    }

    /** Deletes a purchase that wasn't paid. */
    fun deletePurchase(purchaseId: String): Task<Unit> = runTask {
        networkClient.deletePurchase(purchaseId)
        Unit
    }
}
