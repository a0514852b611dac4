/*
 * Pairs a payment way type with whether it is currently selected.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.viewobjects

import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection.PaymentWayType

internal data class PaymentWayVO(
    val widget: PaymentWayType,
    val selected: Boolean
)
