/*
 * Declares the contract for turning an invoice's loyalty loading state, the chosen card (possibly
 * null) and the checkbox state into a LoyaltyStateVO for the card widget.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.mappers

import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.LoyaltyStateVO
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice

internal interface CardLoyaltyMapper {
    fun toViewObject(
        loyaltyInfoState: Invoice.LoyaltyInfoState,
        card: Card?,
        isLoyaltyChecked: Boolean
    ): LoyaltyStateVO
}
