/*
 * Visibility flags for the card widget's change-payment-way control, radio button and chevron.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects

internal data class CardWidgetStateVO(
    val changePaymentWayVisible: Boolean,
    val cardViewRadioBtnVisible: Boolean,
    val cardViewChevronVisible: Boolean,
)
