/*
 * Sealed payment instrument whose Web and SberPay variants each hold just a URL string.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public sealed class PaymentInstrument{

    data class Web(
        val url: String
    ): PaymentInstrument(){

    }

    data class SberPay(
        val url: String
    ): PaymentInstrument(){

    }

}
