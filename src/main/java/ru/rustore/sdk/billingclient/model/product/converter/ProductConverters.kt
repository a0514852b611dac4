/*
 * Maps each public product type value one-to-one onto the internal type of the same name.
 */
package ru.rustore.sdk.billingclient.model.product.converter

internal fun Product.Type.toInternal(): ProductInternal.Type = when (this) {
    Product.Type.UNKNOWN_TYPE -> ProductInternal.Type.UNKNOWN_TYPE
    Product.Type.CONSUMABLE -> ProductInternal.Type.CONSUMABLE
    Product.Type.SUBSCRIPTION -> ProductInternal.Type.SUBSCRIPTION
    Product.Type.NON_CONSUMABLE -> ProductInternal.Type.NON_CONSUMABLE
}
