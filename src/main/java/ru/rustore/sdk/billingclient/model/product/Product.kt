package ru.rustore.sdk.billingclient.model.product

/** A product of the app on sale in the store: its id, type and price label. */
data class Product(
    val productId: String,
    val productType: ProductType?,
    val priceLabel: String?,
)
