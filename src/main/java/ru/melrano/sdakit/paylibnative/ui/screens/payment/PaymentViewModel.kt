/*
 * Runs the payment screen by subscribing, at construction, to the payment model's invoice, card
 * list, selected card and payment confirmation flows, and folding each emission into
 * PaymentViewState. Every confirmation state is handled twice in order: first an analytics event
 * is sent, then the screen reacts. Content starts a retrying payment-state check, Error opens the
 * payment error screen, and Loading or None update the payment status and pay button style.
 * createInitialState gives the empty starting values that these reducers later replace.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.PaymentMethodProvider
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.PaymentStateCheckerWithRetries
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.utils.ext.errorViewState
import ru.melrano.sdakit.paylibnative.ui.utils.ext.finishCodeOf
import ru.melrano.sdakit.paylibnative.ui.utils.ext.finishCodeToThrowable
import ru.melrano.sdakit.paylibnative.ui.utils.ext.mapInvoice
import ru.melrano.sdakit.paylibnative.ui.utils.ext.purchaseFinishCode
import ru.melrano.sdakit.paylibnative.ui.utils.ext.purchaseStateThrowable
import ru.melrano.sdakit.paylibnative.ui.utils.ext.purchaseViewState
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toCardViewObject
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toViewState
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWithLoyaltyCompleted

internal class PaymentViewModel(
    private val analytics: AnalyticsTracker,
    private val model: PaymentModel,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentMethodProvider: PaymentMethodProvider,
    private val paymentStateCheckerWithRetries: PaymentStateCheckerWithRetries
) : BaseViewModel<PaymentViewState>() {

    init {

        // Each invoice emission also resets isCheckoutButtonEnabled from config. For example, with
        // isLongPollingEnabled true, the button starts enabled from the initial state and turns
        // disabled once the first invoice arrives.
        model.invoiceDetails
            .map { it.mapInvoice(false) }
            .collectIn { invoice ->
                reduceState { copy(invoice = invoice, isCheckoutButtonEnabled = !config.isLongPollingEnabled) }
            }

        // Every emission replaces the whole card list rather than merging it with the previous
        // one.
        model.cards
            .map { cards -> cards.map { it.toCardViewObject() } }
            .collectIn { cards ->
                reduceState { copy(cards = cards) }
            }

        // The selected card is kept separately from the list, so it is updated even when the list
        // itself does not change.
        model.selectedCard
            .map { it.toCardViewObject() }
            .collectIn { selectedCard ->
                reduceState { copy(selectedCard = selectedCard) }
            }

        // Analytics are sent before any navigation or state change for the same emission.
        // paymentMethodProvider.paymentInfo() is read at the moment of each success or failure,
        // not cached.
        model.confirmPayment().collectIn { state ->
            // Send analytics on call Api
            when (state) {
                is AsyncState.Loading -> analytics.send(AnalyticsEvent.Loading)
                is AsyncState.Content -> state.value.action.let {
                    // A loyalty-completed action sends only LoyaltyCompleted. Every other
                    // successful action counts as a payment success.
                    when (it) {
                        is PaymentWithLoyaltyCompleted -> analytics.send(AnalyticsEvent.LoyaltyCompleted)
                        else -> analytics.send(AnalyticsEvent.PaymentSuccess(paymentMethodProvider.paymentInfo()))
                    }
                }

                is AsyncState.Error -> analytics.send(AnalyticsEvent.PaymentFailed(paymentMethodProvider.paymentInfo()))
                else -> {}
            }
            // Only the Loading and None branches touch paymentState. Content and Error leave it
            // unchanged and hand control to the state checker or the router.
            when (state) {
                is AsyncState.Content -> viewModelScope.launch {
                    // The check runs in its own coroutine in viewModelScope, so it is cancelled
                    // when the view model is cleared. Each poll sends Loading analytics. A payment
                    // status or purchase payload ends in PaymentErrorScreen, carrying the payload
                    // trace id and a finish code derived from it.
                    paymentStateCheckerWithRetries.checkPaymentState(
                        onPurchaseStateLoading = { analytics.send(AnalyticsEvent.Loading) },
                        onRetry = { loadingPayload ->
                            updateState {
                                // A null retry payload clears any message shown earlier.
                                copy(loadingUserMessage = loadingPayload?.userMessage)
                            }
                        },
                        onPaymentStatus = { payload ->
                            val error = payload.finishCode.finishCodeToThrowable()
                            val throwable = payload.finishCode.finishCodeToThrowable()
                            router.navigate(
                                PaymentErrorScreen(
                                    error = toPaymentErrorWithMessage(payload.traceId, throwable),
                                    navigationCommand = NavigationCommand(
                                        4,
                                        error.errorViewState()
                                    ),
                                    finishCode = payload.finishCode.finishCodeOf(),
                                )
                            )
                        },
                        onPurchaseState = { purchase ->
                            val state = purchase.state
                            router.navigate(
                                PaymentErrorScreen(
                                    error = toPaymentErrorWithMessage(
                                        purchase.traceId,
                                        state.purchaseStateThrowable()
                                    ),
                                    navigationCommand = NavigationCommand(
                                        4,
                                        state.purchaseViewState()
                                    ),
                                    finishCode = state.purchaseFinishCode(),
                                )
                            )
                        },
                    )
                }

                is AsyncState.Error -> {
                    // A failed confirmation has no trace id or finish code, so both are passed as
                    // null. The view state is built from the thrown error.
                    router.navigate(
                        PaymentErrorScreen(
                            error = toPaymentErrorWithMessage(null, state.throwable),
                            navigationCommand = NavigationCommand(
                                4,
                                state.throwable.errorViewState()
                            ),
                            finishCode = null,
                        )
                    )
                }

                is AsyncState.Loading, is AsyncState.None -> {
                    // Loading and None set both the status and the pay button style from the same
                    // state object.
                    reduceState {
                        // Content would be stored as Content(Unit), so paymentState never holds
                        // the confirmation payload. Every other state is stored unchanged.
                        val status = when (state) {
                            is AsyncState.Content -> AsyncState.Content(Unit)
                            else -> state
                        }
                        // toViewState is called with null for its first two arguments and false
                        // for the third.
                        copy(
                            paymentState = status,
                            actionButtonStyle = state.toViewState(null, null, false)
                        )
                    }
                }
            }
        }
    }

    override fun createInitialState(): PaymentViewState {
        // The screen starts with no payment, no cards, no invoice and no loading message, with
        // checkout enabled and a Pay button built from two empty strings.
        return PaymentViewState(
            paymentState = AsyncState.None,
            cards = emptyList(),
            selectedCard = null,
            needToLoadBrandInfo = false,
            invoice = null,
            actionButtonStyle = PayButtonState.Pay("", ""),
            isCheckoutButtonEnabled = true,
            loadingUserMessage = null,
        )
    }
}
