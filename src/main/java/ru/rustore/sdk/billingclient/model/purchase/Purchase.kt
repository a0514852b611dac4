package ru.rustore.sdk.billingclient.model.purchase

/** A purchase of a product and the state it has reached. */
data class Purchase(
    val purchaseId: String?,
    val productId: String,
    val purchaseState: PurchaseState?,
)
