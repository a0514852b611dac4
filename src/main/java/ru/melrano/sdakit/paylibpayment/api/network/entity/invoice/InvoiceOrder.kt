/*
 * Holds order data. Only orderId and amount are required, and amount is a Long; the bundle and
 * text fields may be null.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

data class InvoiceOrder(
    val orderId: String,
    val purpose: String?,
    val description: String?,
    val amount: Long,
    val visualAmount: String?,
    val currency: String?,
    val expirationDate: String?,
    val bundle: List<InvoiceOrderBundleItem>?
)
