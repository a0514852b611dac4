/*
 * Drives the card-selection screen of a payment flow by merging the payment model's card list,
 * invoice and selected card into CardsState, and by turning SberPay widget events into a payment
 * status or an error screen. The init block starts both collectors, calls setEnabled(false) on the
 * widget controller and tracks the screen-shown event. selectCard and openWebPayment each read the
 * current model value once, then route onward. Every state change goes through a reduceState copy,
 * and onCleared resets the widget controller.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.cards

import androidx.lifecycle.viewModelScope
import com.pedometer.nogps.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.domain.AsyncErrorHolder
import ru.melrano.sdakit.paylibnative.ui.domain.PaymentStatus
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.cards.viewobjects.CardItem
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.viewobjects.WebScreenStartParams
import ru.melrano.sdakit.paylibnative.ui.utils.ext.errorViewState
import ru.melrano.sdakit.paylibnative.ui.utils.ext.mapInvoice
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toCardViewObject
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardFlagHolder
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayController
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayState
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay

/**
 * Has no mutable fields of its own; all screen data lives in CardsState or comes from the injected
 * model and config.
 */
internal class CardsViewModel(
    private val model: PaymentModel,
    private val finishCodeReceiver : FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val sberPayWidgetHandler: SberPayController,
    private val config: PaylibConfig,
    private val cardFlagHolder: CardFlagHolder,
    private val analytics: AnalyticsTracker,
    private val paymentWaySelector: PaymentWaySelector,
) : BaseViewModel<CardsState>() {

    /**
     * Both the initial state and each card update set SELECT_ANOTHER_PAYMENT_WAY.
     */
    enum class SelectionMode {
        SELECT_ANOTHER_CARD,
        SELECT_ANOTHER_PAYMENT_WAY,
    }

    init {
        // flatMapConcat collects each inner flow to completion before it handles the next upstream
        // value, so each card list is paired with every invoice emission, and each pair with every
        // selected-card emission.
        val cardStateFlow =
            model.cards
                .map { cards ->
                    cards.map { card ->
                        card.toCardViewObject()
                    }
                }
                .flatMapConcat { cardViewObjects ->
                    model.invoiceDetails.map { invoice ->
                        cardViewObjects to invoice
                    }
                }
                .flatMapConcat { (cardViewObjects, invoice) ->
                    model.selectedCard.map { card ->
                        Triple(cardViewObjects, invoice, card)
                    }
                }
                .map { (cards, invoice, card) ->
                    val selectedCardId = card.id
                    // With cards A and B and selected id B, only B is selected; with a null id, a
                    // single card is selected, but with two cards neither is.
                    val cardItems = cards.map { cardViewObject ->
                        val selected = if (selectedCardId != null) {
                            cardViewObject.id == selectedCardId
                        } else {
                            // Without a selected card id, a lone card counts as selected
                            cards.size == 1
                        }
                        CardItem(
                            cardViewObject = cardViewObject,
                            selected = selected,
                        )
                    }
                    cardItems to invoice
                }

        // hasNewPaymentWay is true when at least one invoice payment way has type NEW, for example
        // a list of [SAVED, NEW].
        cardStateFlow.collectIn {  (cardItems, invoice) ->
            val isAnyNewPaymentWay = invoice.paymentWays.any { paymentWay ->
                paymentWay.type == PaymentWay.Type.NEW
            }
            reduceState {
                // Adding a card is turned off while long polling is enabled. The button label
                // depends only on the profile add-card flag.
                copy(
                    cards = cardItems,
                    hasNewPaymentWay = isAnyNewPaymentWay,
                    selectionMode = SelectionMode.SELECT_ANOTHER_PAYMENT_WAY,
                    invoice = invoice.mapInvoice(false),
                    isAddCardEnabled = !config.isLongPollingEnabled,
                    addCardButtonTextRes =
                        if (config.isPaylibAddCardFlowWithProfileEnabled)
                            R.string.paylib_native_payment_add_new_card
                        else
                            R.string.paylib_native_add_card_and_pay
                )

            }
        }

        // Loading and Idle only change paymentStatus, while both error kinds leave the state as it
        // is and navigate away.
        sberPayWidgetHandler.events.collectIn { sberPayState ->
            when (sberPayState) {
                is SberPayState.Loading -> {
                    reduceState {
                        copy(paymentStatus = PaymentStatus.Loading)
                    }
                }

                is SberPayState.Idle -> {
                    reduceState {
                        copy(paymentStatus = PaymentStatus.Idle)
                    }
                }

                is SberPayState.ErrorState -> {
                    // ErrorState and AsyncErrorHolder are handled the same way: their asyncState
                    // is passed on unchanged.
                    showPaymentError(sberPayState.asyncState)
                }

                is AsyncErrorHolder -> {
                    showPaymentError(sberPayState.asyncState)
                }
            }
        }
        // Called after both collectors have been started.
        sberPayWidgetHandler.setEnabled(false)
        analytics.track(AnalyticsEvent.CardsScreenShown)
    }

    /**
     * Used until cardStateFlow first emits. Until then invoice is null and adding a card is
     * enabled, whatever the config says.
     */
    override fun createInitialState(): CardsState = CardsState(
        cards = emptyList(),
        hasNewPaymentWay = false,
        selectionMode = SelectionMode.SELECT_ANOTHER_PAYMENT_WAY,
        paymentStatus = PaymentStatus.Idle,
        invoice = null,
        isAddCardEnabled = true,
        addCardButtonTextRes = R.string.paylib_native_add_card_and_pay,
    )

    private fun showPaymentError(asyncState: AsyncState.Error) {

        val errorViewState = asyncState.error.errorViewState()
        // The same error is used twice: once as the view state inside the navigation command, and
        // once as the message, with null as the first argument.
        val params = PaymentErrorScreen(
            error = toPaymentErrorWithMessage(null, asyncState.error),
            navigationCommand = NavigationCommand(6, errorViewState),
        )

        router.navigate(params)
    }


    fun selectCard(cardId: String) {
        viewModelScope.launch {
            // The old selection must be read before model.selectCard runs, or the comparison would
            // always see the new id.
            val selectedCard = model.selectedCard.first()
            val changeSelectedCard = selectedCard.id != cardId

            model.selectCard(cardId)

            reduceState {
                copy(
                    cards = cards.asSequence().map {
                        CardItem(
                            cardViewObject = it.cardViewObject,
                            selected = it.cardViewObject.id == cardId
                        )
                    }.toList()
                )
            }
            // The flag is cleared only when the selection really changes. Tapping the card that is
            // already selected leaves it untouched.
            if (changeSelectedCard) {
                cardFlagHolder.isLoaded = false
            }
            router.navigate(null)
        }
    }

    fun openWebPayment() {
        viewModelScope.launch {
            val invoice = model.invoiceDetails.first()
            val subscription = invoice.isSubscription
            val saveCardEnabled = config.isPaylibUseSaveCardFlowEnabled

            // The save-card screen is shown only when the config flag is on and the invoice is not
            // a subscription. In every other case the web payment screen opens with false.
            if (saveCardEnabled && !subscription) {
                router.navigateToSaveCard()
            } else {
                router.navigate(WebScreenStartParams(false))
            }
        }
    }

    /**
     * Resets the widget controller so it does not keep the state it had while this screen was
     * shown.
     */
    override fun onCleared() {
        sberPayWidgetHandler.reset()
    }
}
