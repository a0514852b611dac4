/*
 * Holds, as a kotlinx.serialization model, the payment details of an invoice response: card data,
 * payment system, operator, payment way, and nested bank, device and loyalty data.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a response that omits a key or sends null
 * for it still decodes. SerialName binds each snake_case key to its property, and some properties
 * carry different names: "paysys" fills paymentOperator, "expiry_date" fills expirationDate and
 * "image" fills cardImage.
 */
@Serializable
internal data class InvoicePaymentInfoJson(
    @SerialName("payment_date") val paymentDate: String? = null,
    @SerialName("payment_id") val paymentId: String? = null,
    @SerialName("masked_pan") val maskedPan: String? = null,
    @SerialName("expiry_date") val expirationDate: String? = null,
    @SerialName("cardholder") val cardholderName: String? = null,
    @SerialName("image") val cardImage: String? = null,
    @SerialName("payment_system") val paymentSystem: String? = null,
    @SerialName("payment_system_image") val paymentSystemImage: String? = null,
    @SerialName("paysys") val paymentOperator: String? = null,
    @SerialName("paysys_image") val paymentOperatorImage: String? = null,
    @SerialName("payment_params") val paymentParams: List<InvoicePaymentParamJson>? = null,
    @SerialName("payment_way") val paymentWay: String? = null,
    @SerialName("payment_way_code") val paymentWayCode: String? = null,
    @SerialName("payment_way_logo") val paymentWayLogo: String? = null,
    @SerialName("bank_info") val bankInfo: InvoiceBankInfoJson? = null,
    @SerialName("device_info") val deviceInfo: InvoiceDeviceInfoJson? = null,
    @SerialName("loyalty_info") val loyaltyInfo: InvoiceAppliedLoyaltyJson? = null,
)
