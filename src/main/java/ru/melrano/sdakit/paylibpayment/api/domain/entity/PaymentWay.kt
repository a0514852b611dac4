/*
 * Describes a payment way; every field is nullable, so callers must handle absent type, title or
 * disclaimer.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class PaymentWay(val type: Type?, val actionTitle: String?, val disclaimer: String?) {
    public enum class Type {
        CARD,
        MOBILE,
        NEW,
        TINKOFFPAY,
        SBERPAY,
        SBP
    }
}
