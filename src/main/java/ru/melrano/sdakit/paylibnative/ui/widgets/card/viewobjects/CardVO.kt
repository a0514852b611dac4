/*
 * Immutable display data for one saved card; the image URL, bank name and loyalty may be null.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects

import ru.melrano.sdakit.paylibpayment.api.domain.entity.Loyalty

internal data class CardVO(
    val id: String,
    val cardNumber: String,
    val cardImageUrl: String?,
    val bankName: String?,
    val isLoyaltyAvailable: Boolean,
    val loyalty: Loyalty?,
)
