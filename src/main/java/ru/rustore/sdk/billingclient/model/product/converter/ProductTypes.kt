package ru.rustore.sdk.billingclient.model.product.converter

/** A product's type as the billing client's public API names it. */
internal class Product private constructor() {
    /**
     * These are the same constants as ProductInternal.Type. UNKNOWN_TYPE has no counterpart in the
     * public ProductType.
     */
    enum class Type { UNKNOWN_TYPE, CONSUMABLE, SUBSCRIPTION, NON_CONSUMABLE }
}

/** A product's type as the payment SDK names it inside the billing client. */
internal class ProductInternal private constructor() {
    enum class Type { UNKNOWN_TYPE, CONSUMABLE, SUBSCRIPTION, NON_CONSUMABLE }
}
