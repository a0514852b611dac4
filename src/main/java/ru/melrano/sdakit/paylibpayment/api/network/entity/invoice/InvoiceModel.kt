/*
 * Pairs an invoice order with a flag marking it as a subscription.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

data class InvoiceModel(
    val order: InvoiceOrder,
    val isSubscription: Boolean
)
