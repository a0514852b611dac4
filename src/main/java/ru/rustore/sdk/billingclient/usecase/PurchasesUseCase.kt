package ru.rustore.sdk.billingclient.usecase

import android.content.Context
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeRouter
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibResult
import ru.melrano.sdakit.paylibpayment.api.network.purchases.PurchasesNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchasesResponse as NetworkPurchasesResponse
import ru.rustore.sdk.billingclient.model.purchase.ConfirmPurchaseResponse
import ru.rustore.sdk.billingclient.model.purchase.PaymentFinishCode
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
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
    private val router: PaylibNativeRouter,
    private val applicationId: String,
    private val context: Context,
) {

    fun getPurchases(): Task<PurchasesResponse> = runTask {
        val response = networkClient.getPurchases() as NetworkPurchasesResponse
        // A null purchase list stays null rather than becoming empty.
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
        // requestId is null when the response carries no meta.
        val response = networkClient.confirmPurchase(purchaseId, developerPayload)
        ConfirmPurchaseResponse(purchaseId, response.meta?.requestId)
    }

    /** Deletes a purchase that wasn't paid. */
    fun deletePurchase(purchaseId: String): Task<Unit> = runTask {
        // The response is dropped, so the caller learns that the delete failed only from the
        // failed task.
        networkClient.deletePurchase(purchaseId)
        Unit
    }

    /**
     * Buys [productId] in the payment sheet, which creates the purchase and takes the payment; the
     * task gets how the sheet ended: paid, not paid, or (closed by the user or failed before a
     * payment) an invalid purchase, which names the purchase once one was created.
     */
    fun purchaseProduct(
        productId: String,
        orderId: String? = null,
        quantity: Int? = null,
        developerPayload: String? = null,
    ): Task<PaymentResult> {
        // The sheet's callback completes this task rather than runTask. If the sheet never calls
        // back, the task never completes.
        val task = Task<PaymentResult>()
        router.openProductPayment(productId, orderId, quantity, developerPayload) { task.setResult(it.toPaymentResult()) }
        return task
    }

    private fun PaylibResult.toPaymentResult(): PaymentResult {
        // Without a purchase id, every finish code gives InvalidPurchase(null), SUCCESSFUL_PAYMENT
        // included.
        val purchaseId = purchaseId ?: return PaymentResult.InvalidPurchase(null)
        // This when has no else branch. A new PaylibFinishCode constant stops this from compiling
        // until it is mapped.
        return when (finishCode) {
            PaylibFinishCode.SUCCESSFUL_PAYMENT -> PaymentResult.PurchaseResult(PaymentFinishCode.SUCCESSFUL_PAYMENT, purchaseId)
            // A timeout and an unknown result both report NOT_PAID with the purchase id, so the
            // app can look that purchase up again later.
            PaylibFinishCode.PAYMENT_TIMEOUT, PaylibFinishCode.RESULT_UNKNOWN ->
                PaymentResult.PurchaseResult(PaymentFinishCode.NOT_PAID, purchaseId)
            PaylibFinishCode.CLOSED_BY_USER, PaylibFinishCode.UNHANDLED_FORM_ERROR -> PaymentResult.InvalidPurchase(purchaseId)
        }
    }
}
