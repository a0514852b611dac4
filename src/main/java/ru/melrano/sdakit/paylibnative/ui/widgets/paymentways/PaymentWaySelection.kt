package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

/**
 * The payment way chosen on the invoice screen.
 */
internal data class PaymentWaySelection(val type: PaymentWayType) {

    /**
     * toPaymentWayType maps Type.NEW to WEBPAY and Type.SBP to BISTRO.
     */
    enum class PaymentWayType { CARD, MOBILE, WEBPAY, TINKOFF, SBERPAY, BISTRO }
}
