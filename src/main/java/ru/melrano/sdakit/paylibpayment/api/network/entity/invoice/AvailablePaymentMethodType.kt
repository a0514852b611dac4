package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

/**
 * A payment method an invoice offers, in the order of AvailablePaymentMethodType$EnumUnboxingLocalUtility.
 */
public enum class AvailablePaymentMethodType {
    CARD,
    MOBILE,
    NEW,
    TINKOFFPAY,
    SBERPAY,
    SBERPAY_DEEPLINK,
    SBP
}
