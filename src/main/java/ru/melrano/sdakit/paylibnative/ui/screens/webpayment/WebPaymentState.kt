/*
 * Stages of the web payment form; only Loading carries data, an optional user message.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.webpayment

internal sealed class WebPaymentState {

    object Idle : WebPaymentState()

    data class Loading(val userMessage: String? = null) : WebPaymentState()

    object Failed : WebPaymentState()

    object Completed : WebPaymentState()
}
