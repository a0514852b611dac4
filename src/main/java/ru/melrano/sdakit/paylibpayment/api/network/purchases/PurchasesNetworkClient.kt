package ru.melrano.sdakit.paylibpayment.api.network.purchases

import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse

/**
 * Client for the application's purchases.
 */
public interface PurchasesNetworkClient {
    /**
     * priceAmount is nullable but priceCurrency is not, so a currency is required even when there
     * is no amount.
     */
    public fun createPurchase(
        purchaseName: String,
        purchaseDescription: String,
        priceAmount: Int?,
        priceCurrency: String
    ): BaseResponse

    public fun getPurchases(): BaseResponse

    /**
     * The purchase with its state; waitingSeconds lets the backend hold the answer until the
     * purchase is paid.
     */
    public fun getPurchaseInfo(purchaseId: String, waitingSeconds: Int?): BaseResponse

    /**
     * The payload is nullable, so only the purchase id is required.
     */
    public fun confirmPurchase(purchaseId: String, payload: String?): BaseResponse

    public fun deletePurchase(purchaseId: String): BaseResponse
}
