/*
 * A product's kind, as the public billing API reports it.
 */
package ru.rustore.sdk.billingclient.model.product

enum class ProductType {
    CONSUMABLE,
    NON_CONSUMABLE,
    SUBSCRIPTION,
}
