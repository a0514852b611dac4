package ru.melrano.sdakit.paylibnative.ui.screens.cards.viewobjects

import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardVO

/** A saved card in the cards list, and whether it is the one selected. */
internal data class CardItem(
    val cardViewObject: CardVO,
    val selected: Boolean
) {
    /**
     * Both are aliases of the constructor properties and read the same stored values.
     */
    val card: CardVO get() = cardViewObject
    val isSelected: Boolean get() = selected
}
