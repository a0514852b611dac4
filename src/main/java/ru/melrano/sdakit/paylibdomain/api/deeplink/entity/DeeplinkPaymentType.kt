package ru.melrano.sdakit.paylibdomain.api.deeplink.entity

/**
 * Sealed class representing payment type for deeplink.
 * There are various types:
 * [DeeplinkPaymentType.Sberpay] for payment via Sberpay
 * [DeeplinkPaymentType.Tinkoff] for payment via Tinkoff Pay
 * [DeeplinkPaymentType.Sbp] for payment via SBP
 */
public sealed class DeeplinkPaymentType {
    /**
     * Singleton object representing SberPay payment type
     */
    public object Sberpay : DeeplinkPaymentType()

    /**
     * Data class representing Tinkoff payment type. Contains boolean flag reflecting result of
     * payment
     */
    public data class Tinkoff(
        val isSuccessful: Boolean
    ) : DeeplinkPaymentType()

    /**
     * Singleton object representing SBP payment type
     */
    public object Sbp : DeeplinkPaymentType()
}
