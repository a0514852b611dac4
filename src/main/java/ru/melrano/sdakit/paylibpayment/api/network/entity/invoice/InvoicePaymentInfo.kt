/*
 * Collects payment details for an invoice, with every field nullable. Card, payment system and
 * operator data are strings, and params, bank, device and applied loyalty are nested objects.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

/**
 * Generated equals compares all seventeen properties, including the nested objects.
 */
data class InvoicePaymentInfo(
    val paymentDate: String?,
    val paymentId: String?,
    val maskedPan: String?,
    val expirationDate: String?,
    val cardholderName: String?,
    val cardImage: String?,
    val paymentSystem: String?,
    val paymentSystemImage: String?,
    val paymentOperator: String?,
    val paymentOperatorImage: String?,
    val paymentParams: InvoicePaymentParams?,
    val paymentWay: String?,
    val paymentWayCode: String?,
    val paymentWayLogo: String?,
    val bankInfo: InvoiceBankInfo?,
    val deviceInfo: InvoiceDeviceInfo?,
    val loyaltyInfo: InvoiceAppliedLoyalty?
)
