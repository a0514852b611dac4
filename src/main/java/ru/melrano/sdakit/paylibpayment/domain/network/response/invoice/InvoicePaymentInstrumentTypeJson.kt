/*
 * Wire names of payment instrument kinds, one lowercase snake_case string per constant, matched by
 * exact serial name.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class InvoicePaymentInstrumentTypeJson {
    @SerialName("card") CARD,
    @SerialName("app") APP,
    @SerialName("web") WEB,
    @SerialName("phone") PHONE,
    @SerialName("agreement") AGREEMENT,
    @SerialName("fast_operation") FAST_OPERATION,
}
