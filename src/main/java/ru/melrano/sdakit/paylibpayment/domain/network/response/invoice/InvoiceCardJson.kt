/*
 * Models one card from an invoice response for kotlinx.serialization; SerialName maps the
 * snake_case JSON keys, and payment_way_code goes through InvoiceCardPaymentWaySerializer.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceCardPaymentWay

/**
 * Only card_id has no default, so decoding fails when that key is missing, while every other
 * absent field becomes null.
 */
@Serializable
internal data class InvoiceCardJson(
    @SerialName("card_id") val id: Int,
    @SerialName("masked_pan") val maskedNumber: String? = null,
    @SerialName("payment_system") val paymentSystem: String? = null,
    @Serializable(InvoiceCardPaymentWaySerializer::class)
    @SerialName("payment_way_code") val paymentWay: InvoiceCardPaymentWay? = null,
    @SerialName("image") val image: String? = null,
    @SerialName("bank_info") val bankInfo: InvoiceBankInfoJson? = null,
    @SerialName("loyalty_perhaps") val loyaltyAvailability: Boolean? = null,
    @SerialName("loyalty") val loyalty: InvoiceCardLoyaltyInfoJson? = null
)
