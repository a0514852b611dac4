package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

/**
 * Payment ways of a card
 */
public enum class InvoiceCardPaymentWay {
    CARD,

    MOBILE,

    SBERPAY,

    SBP,

    TINKOFF,

    WEB,

    /**
     * Catch-all value for a payment way that matches none of the others.
     */
    UNDEFINED
}
