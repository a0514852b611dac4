/*
 * Display state of the loyalty block; the defaults describe nothing loading or shown, and
 * isLoyaltyChecked stays null until it is set.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects

internal data class LoyaltyStateVO(
    val isLoading: Boolean = false,
    val isUnavailable: Boolean = false,
    val loyaltyUnavailableTextRes: Int? = null,
    val isInfoAvailable: Boolean = false,
    val loyaltyInfoText: String? = null,
    val isLoyaltyChecked: Boolean? = null,
)
