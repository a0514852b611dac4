/*
 * Contract for the card payment way: a suspending card load, selection and callbacks for clicks,
 * and flows for loading, the card list and pay button states.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardVO
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWay

internal interface CardWidget : PaymentWay {
    suspend fun loadCards(): Boolean
    val selectedCard: StateFlow<CardVO?>
    fun clearSelection()
    fun onAddCardClick()
    fun onChangePaymentWayClick()
    fun onCardClick()
    fun onRetryClick()
    fun setCardSelected(isSelected: Boolean)
    fun loadingFlow(): StateFlow<Boolean>
    fun cardsFlow(): StateFlow<List<CardVO>>
    fun cardEvents(): SharedFlow<CardPayState>
}
