/*
 * A flat snapshot of the invoice details screen: the invoice, the pay button style, which sections
 * are visible, the selected payment way and the brand-info flag.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects

import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection.PaymentWayType

internal data class InvoiceDetailsViewState(
    val invoice: InvoiceVO?,
    val paymentButtonVisible: Boolean,
    val paymentActionStyle: PayButtonState,
    val invoiceDetailsVisible: Boolean,
    val loadingViewVisible: Boolean,
    val paymentWaysVisible: Boolean,
    val selectedWidget: PaymentWayType,
    val needToLoadBrandInfo: Boolean,
    val offerInfoVisible: Boolean,
)
