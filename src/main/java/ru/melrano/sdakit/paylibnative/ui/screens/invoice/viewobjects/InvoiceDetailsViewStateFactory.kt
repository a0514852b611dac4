/*
 * Turns the invoice, its loading state and the user's current choices (button style, selected
 * payment way, offer visibility) into a single InvoiceDetailsViewState for rendering.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection.PaymentWayType

internal interface InvoiceDetailsViewStateFactory {

    fun createViewState(
        invoice: InvoiceVO?,
        state: AsyncState<*>,
        paymentActionStyle: PayButtonState,
        selectedWidget: PaymentWayType,
        offerInfoVisible: Boolean,
    ): InvoiceDetailsViewState
}
