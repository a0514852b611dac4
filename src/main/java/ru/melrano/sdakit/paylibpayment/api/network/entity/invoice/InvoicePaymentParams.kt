/*
 * Holds the payment instrument type with an optional payment URL and deeplink, all nullable.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

data class InvoicePaymentParams(
    val paymentType: InvoicePaymentInstrumentType?,
    val paymentUrl: String?,
    val deeplink: String?
)
