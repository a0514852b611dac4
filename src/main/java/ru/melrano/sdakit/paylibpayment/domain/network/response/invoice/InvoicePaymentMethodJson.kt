/*
 * Holds one invoice payment method decoded from JSON; every field defaults to null, so missing
 * keys still decode.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InvoicePaymentMethodJson(
    @SerialName("method") val type: InvoicePaymentMethodTypeJson? = null,
    val action: String? = null,
    val disclaimer: String? = null,
)
