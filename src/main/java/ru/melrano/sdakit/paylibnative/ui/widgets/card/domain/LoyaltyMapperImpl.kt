/*
 * Turns a card's loyalty data into one of LoyaltyMapper's state codes, or 0 without support.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card.domain

import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card

internal class LoyaltyMapperImpl : LoyaltyMapper {
    override fun loyaltyState(card: Card): Int {
        return if (card.loyaltyAvailability) {
            val loyalty = card.loyalty
            val maxAmount = loyalty?.maxAmount
            // Example: with support, loyalty present and maxAmount 500, the result is ENABLED; a
            // maxAmount of 0 or null gives UNAVAILABLE.
            when {
                loyalty == null -> LoyaltyMapper.DISABLED
                maxAmount != null && maxAmount.toInt() > 0 -> LoyaltyMapper.ENABLED
                else -> LoyaltyMapper.UNAVAILABLE
            }
        } else {
            // карта не поддерживает бонусы
            0
        }
    }
}
