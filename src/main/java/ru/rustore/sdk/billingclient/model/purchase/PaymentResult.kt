package ru.rustore.sdk.billingclient.model.purchase

/** The outcome of buying a product. */
sealed class PaymentResult {
    /** The payment ended with [finishCode] for the purchase [purchaseId]. */
    data class PurchaseResult(val finishCode: PaymentFinishCode, val purchaseId: String) : PaymentResult()

    /** The purchase could not be carried out; [purchaseId] names it when it was created. */
    data class InvalidPurchase(val purchaseId: String?) : PaymentResult()
}
