/*
 * Holds one bundle line keyed by positionId. Quantity is a nested object, and the price and amount
 * fields are nullable Ints.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

data class InvoiceOrderBundleItem(
    val positionId: Int,
    val name: String,
    val quantity: Quantity?,
    val itemAmount: Int?,
    val itemCode: String?,
    val itemPrice: Int?,
    val currency: String?,
    val image: String?
)
