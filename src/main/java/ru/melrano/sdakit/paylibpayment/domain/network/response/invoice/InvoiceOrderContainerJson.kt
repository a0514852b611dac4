/*
 * Decodes the order block of an invoice and its subscription flag; the whole order may be absent,
 * but an order present without order_id or amount fails decoding.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InvoiceOrderContainerJson(
    val order: InvoiceOrderJson? = null,
    @SerialName("is_subscription") val isSubscription: Boolean? = null,
)

/**
 * amount is a Long number, with visual_amount a separate optional string.
 */
@Serializable
internal data class InvoiceOrderJson(
    @SerialName("order_id") val orderId: String,
    val purpose: String? = null,
    val description: String? = null,
    val amount: Long,
    @SerialName("visual_amount") val visualAmount: String? = null,
    val currency: String? = null,
    @SerialName("expiration_date") val expirationDate: String? = null,
    val bundle: List<InvoiceOrderBundleItemJson>? = null,
)
