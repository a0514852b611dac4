/*
 * Pairs the web payment screen's WebPaymentState with an optional action link.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.webpayment

internal data class WebPaymentViewState(
    val webPaymentState: WebPaymentState,
    val actionLink: String?
)
