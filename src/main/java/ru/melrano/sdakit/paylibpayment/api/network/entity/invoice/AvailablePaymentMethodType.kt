package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

/**
 * A payment method an invoice offers, in the order of AvailablePaymentMethodTypeNames.
 */
public enum class AvailablePaymentMethodType {
    /**
     * Ordinal plus one is the stringValueOf code: CARD, ordinal 0, is code 1.
     */
    CARD,
    MOBILE,
    NEW,
    TINKOFFPAY,
    SBERPAY,
    SBERPAY_DEEPLINK,
    SBP
}
