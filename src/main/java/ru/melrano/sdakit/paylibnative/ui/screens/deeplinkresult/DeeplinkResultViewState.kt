/*
 * Holds the deeplink result screen's state. The invoice, the outcome and the message are nullable.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult

import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO

internal data class DeeplinkResultViewState(
    val invoice: InvoiceVO?,
    val needToLoadBrandInfo: Boolean,
    val paymentState: FinishCode?,
    val userMessage: String?,
)
