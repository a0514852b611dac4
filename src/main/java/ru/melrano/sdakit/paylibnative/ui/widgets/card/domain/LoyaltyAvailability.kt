package ru.melrano.sdakit.paylibnative.ui.widgets.card.domain

/** Whether a card's bonuses can pay part of the invoice, from LoyaltyMapper's state of the card. */
internal enum class LoyaltyAvailability {
    AVAILABLE, NOT_AVAILABLE, BALANCE_EMPTY;

    companion object {
        /** A card without bonuses (state 0) has none to offer. */
        fun of(state: Int): LoyaltyAvailability? = when (state) {
            // Any state other than these three constants gives null, so callers must handle a
            // missing availability.
            LoyaltyMapper.ENABLED -> AVAILABLE
            LoyaltyMapper.DISABLED -> NOT_AVAILABLE
            LoyaltyMapper.UNAVAILABLE -> BALANCE_EMPTY
            else -> null
        }
    }
}
