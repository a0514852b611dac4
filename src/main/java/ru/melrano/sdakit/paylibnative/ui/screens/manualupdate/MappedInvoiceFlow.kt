/*
 * Wraps a flow of domain invoices as a flow of invoice view objects, mapping each element lazily
 * through InvoiceMappingCollector.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.manualupdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice

internal class MappedInvoiceFlow(
    private val upstream: Flow<Invoice>
) : Flow<InvoiceVO> {

    override suspend fun collect(collector: FlowCollector<InvoiceVO>) {
        // Every collect call starts a fresh upstream collection.
        upstream.collect(
            InvoiceMappingCollector(collector)
        )
    }
}
