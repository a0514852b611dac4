package ru.melrano.sdakit.paylibnative.ui.widgets.card.domain

import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card

/**
 * Zero is a fourth result, not one of the named constants, so callers must handle it apart.
 */
internal interface LoyaltyMapper {
    /**
     * Определение состояния бонусов по карте.
     * @return [ENABLED], [DISABLED], [UNAVAILABLE] или 0, если карта не поддерживает бонусы
     */
    fun loyaltyState(card: Card): Int

    companion object {
        const val ENABLED = 1
        const val DISABLED = 2
        const val UNAVAILABLE = 3
    }
}
