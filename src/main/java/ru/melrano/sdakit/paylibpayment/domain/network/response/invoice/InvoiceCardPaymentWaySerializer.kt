/*
 * Reads and writes a card payment way as its plain string code, using one table for both
 * directions so decoding and encoding stay in step.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceCardPaymentWay

/**
 * Maps a card's payment_way_code to [InvoiceCardPaymentWay]; an unknown code is UNDEFINED.
 */
internal class InvoiceCardPaymentWaySerializer : KSerializer<InvoiceCardPaymentWay> {
    override val descriptor = PrimitiveSerialDescriptor("InvoiceCardPaymentWay", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): InvoiceCardPaymentWay {
        val code = decoder.decodeString()
        // Linear search by value: sbp gives SBP and mobile_b gives MOBILE.
        return CODES.entries.firstOrNull { it.value == code }?.key ?: InvoiceCardPaymentWay.UNDEFINED
    }

    /**
     * UNDEFINED has no table entry and is written as undefined, which decodes back to UNDEFINED
     * through the fallback.
     */
    override fun serialize(encoder: Encoder, value: InvoiceCardPaymentWay) =
        encoder.encodeString(CODES[value] ?: "undefined")

    private companion object {
        // Each code must be unique, since decoding takes the first matching entry.
        val CODES = mapOf(
            InvoiceCardPaymentWay.CARD to "card",
            InvoiceCardPaymentWay.MOBILE to "mobile_b",
            InvoiceCardPaymentWay.SBERPAY to "sberpay",
            InvoiceCardPaymentWay.SBP to "sbp",
            InvoiceCardPaymentWay.TINKOFF to "tinkoff_p",
            InvoiceCardPaymentWay.WEB to "web",
        )
    }
}
