/*
 * Models one invoice payment parameter as a closed set of variants, each wrapping a single
 * nullable value that defaults to null.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through the named custom serializer instead of the default sealed-class
 * handling.
 */
@Serializable(with = InvoicePaymentParamJsonSerializer::class)
internal sealed class InvoicePaymentParamJson {
    @Serializable
    internal data class PaymentUrl(val value: String? = null) : InvoicePaymentParamJson()

    @Serializable
    internal data class Deeplink(val value: String? = null) : InvoicePaymentParamJson()

    @Serializable
    internal data class PaymentType(val value: InvoicePaymentInstrumentTypeJson? = null) :
        InvoicePaymentParamJson()

    @Serializable
    internal data class Unknown(val value: String? = null) : InvoicePaymentParamJson()
}
