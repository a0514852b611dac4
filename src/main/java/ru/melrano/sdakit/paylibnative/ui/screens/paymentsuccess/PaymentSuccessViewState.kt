/*
 * Immutable screen state in which message is a string resource id and invoice stays null until an
 * invoice arrives.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess

import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO

internal data class PaymentSuccessViewState(
    val invoice: InvoiceVO?,
    val needToLoadBrandInfo: Boolean,
    val message: Int,
    val additionalMessage: Pair<Int, String>?,
)
