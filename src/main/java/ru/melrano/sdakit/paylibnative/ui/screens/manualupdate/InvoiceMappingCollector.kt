/*
 * Adapts a collector of invoice view objects to accept domain invoices, converting each one with
 * mapInvoice(false) before passing it on.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.manualupdate

import kotlinx.coroutines.flow.FlowCollector
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO
import ru.melrano.sdakit.paylibnative.ui.utils.ext.mapInvoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice

internal class InvoiceMappingCollector(
    private val collector: FlowCollector<InvoiceVO>
) : FlowCollector<Invoice> {

    override suspend fun emit(value: Invoice) {
        // Suspends until the downstream collector has handled the mapped invoice.
        collector.emit(value.mapInvoice(false))
    }
}
