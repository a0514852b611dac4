package ru.melrano.sdakit.paylibnative.ui.analytics

/** The payment way as analytics names it. */
internal enum class PaymentMethod {
    /**
     * Each name lowercased is the paymentInfo analytics sends, e.g. SBP gives "sbp".
     */
    CARD, NEW, SBERPAY, SBP, TINKOFF, MOBILE
}
