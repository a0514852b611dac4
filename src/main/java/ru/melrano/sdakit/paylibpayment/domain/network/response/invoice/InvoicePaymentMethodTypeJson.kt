/*
 * Maps the wire strings for invoice payment methods onto enum constants when kotlinx.serialization
 * decodes them.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class InvoicePaymentMethodTypeJson {
    @SerialName("app2sbol")
    APP2SBOL,
    @SerialName("card")
    CARD,
    /**
     * Constant names differ from wire strings here, for example mobile_b decodes to MOBILE.
     */
    @SerialName("mobile_b")
    MOBILE,
    @SerialName("new")
    NEW,
    @SerialName("tinkoff_p")
    TINKOFFPAY,
    @SerialName("sberpay")
    SBERPAY,
    @SerialName("sbp")
    SBP,
}
