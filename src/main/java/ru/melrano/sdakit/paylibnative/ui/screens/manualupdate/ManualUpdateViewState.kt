/*
 * Immutable screen state holding the mapped invoice, null before the first emission, and a
 * brand-info loading flag.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.manualupdate

import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO

internal data class ManualUpdateViewState(
    val invoice: InvoiceVO?,
    val needToLoadBrandInfo: Boolean
)
