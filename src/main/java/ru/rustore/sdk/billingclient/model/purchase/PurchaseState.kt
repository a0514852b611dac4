/*
 * A purchase's progress, as the public billing API reports it.
 */
package ru.rustore.sdk.billingclient.model.purchase

enum class PurchaseState {
    CREATED,
    INVOICE_CREATED,
    PAID,
    CONFIRMED,
}
