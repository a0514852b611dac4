/*
 * Keeps the invoice's saved cards, the selected card and a loading flag in state flows, which
 * loadCards copies from the payment model's flows. setCardSelected marks the card way in the
 * PaymentWaySelector. While a card is selected, it also emits a pay-button state carrying the
 * invoice amount and that card's number. performPayment hands the selected card's id to the
 * payment model and then asks the router to pay by card. loadCards has to run first, or no card is
 * selected and the amount stays empty.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.routing.Screen
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toCardViewObject
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardFlagHolder
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardVO
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.mappers.CardLoyaltyMapper
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

/**
 * The saved-card way of the invoice screen: the invoice's cards, the one selected for the payment,
 * and the pay button's state while it is the selected way.
 */
internal class CardWidgetImpl(
    private val paymentModel: PaymentModel,
    private val router: InternalPaylibRouter,
    private val analytics: AnalyticsTracker,
    coroutineDispatchers: CoroutineDispatchers,
    private val config: PaylibConfig,
    private val cardLoyaltyMapper: CardLoyaltyMapper,
    private val paymentWaySelector: PaymentWaySelector,
    private val cardFlagHolder: CardFlagHolder
) : CardWidget {

    private val cards = MutableStateFlow<List<CardVO>>(emptyList())
    private val selected = MutableStateFlow<CardVO?>(null)
    private val loading = MutableStateFlow(false)
    /**
     * replay = 1 lets a collector that subscribes after setCardSelected still receive the latest
     * pay state.
     */
    private val events = MutableSharedFlow<CardPayState>(replay = 1)
    /**
     * Invoice amount as display text, empty until loadCards runs.
     */
    private var amount = ""

    override val selectedCard: StateFlow<CardVO?> = selected

    /**
     * Each first() takes one value from a model flow, suspending until it arrives. The result is
     * true only when there is at least one card and the card flow is enabled in config, so two
     * cards with the flow disabled give false.
     */
    override suspend fun loadCards(): Boolean {
        loading.value = true
        amount = paymentModel.invoiceDetails.first().visibleAmount
        cards.value = paymentModel.cards.first().map { it.toCardViewObject() }
        // With no selected card in the model, the selection stays null, and then setCardSelected
        // emits nothing and performPayment skips selectCard.
        selected.value = paymentModel.selectedCardOrNull.first()?.toCardViewObject()
        loading.value = false
        return cards.value.isNotEmpty() && config.isPaylibCardFlowEnabled
    }

    override fun clearSelection() {
        selected.value = null
    }

    override fun onAddCardClick() = router.routeToAddCard()

    override fun onChangePaymentWayClick() {
        cardFlagHolder.isLoaded = false
    }

    /**
     * Opens the Screen entry declared right after CARDS (its ordinal + 1), with the pay button
     * hidden.
     */
    override fun onCardClick() = router.navigate(NavigationCommand(Screen.CARDS.ordinal + 1, PayButtonState.Hidden))

    override fun onRetryClick() = performPayment()

    override fun setCardSelected(isSelected: Boolean) {
        if (isSelected) paymentWaySelector.select(PaymentWaySelection.PaymentWayType.CARD)
        // setCardSelected(false) leaves the selector as it is, but it still emits the pay state
        // when a card is selected.
        selected.value?.let { events.tryEmit(CardPayState(PayButtonState.Pay(amount, it.cardNumber))) }
    }

    override fun loadingFlow(): StateFlow<Boolean> = loading

    override fun cardsFlow(): StateFlow<List<CardVO>> = cards

    override fun cardEvents(): SharedFlow<CardPayState> = events

    override fun performPayment() {
        selected.value?.let { paymentModel.selectCard(it.id) }
        router.performPayment(PaymentWaySelection.PaymentWayType.CARD)
    }
}
