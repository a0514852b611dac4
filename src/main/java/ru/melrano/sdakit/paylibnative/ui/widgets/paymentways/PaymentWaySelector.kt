package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

import kotlinx.coroutines.flow.StateFlow

/** Holds the payment way selected on the invoice screen. */
internal interface PaymentWaySelector {
    /**
     * select takes only non-null ways, so once set, the selection cannot return to null through
     * this interface.
     */
    val selectedWay: StateFlow<PaymentWaySelection.PaymentWayType?>

    fun select(way: PaymentWaySelection.PaymentWayType)
}
