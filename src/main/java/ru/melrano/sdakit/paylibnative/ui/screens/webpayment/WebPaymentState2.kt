package ru.melrano.sdakit.paylibnative.ui.screens.webpayment

/**
 * States of the web payment screen; only Loading carries data, an optional message to show the
 * user.
 */
internal sealed class WebPaymentState2 {

    object Idle : WebPaymentState2()

    data class Loading(val userMessage: String? = null) : WebPaymentState2()

    object Failed : WebPaymentState2()

    object Completed : WebPaymentState2()
}
