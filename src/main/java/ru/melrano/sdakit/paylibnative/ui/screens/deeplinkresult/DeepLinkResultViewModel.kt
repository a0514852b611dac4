/*
 * Drives the screen shown when the payment sheet reopens after a payment's result. It collects
 * invoice details into the view state for its whole lifetime. On start() it either handles the
 * finishing state's FinishReason or polls the payment status through
 * PaymentStateCheckerWithRetries. Every outcome ends in router navigation to a PaymentErrorScreen
 * whose error and finish code come from the result. The status check only touches view state to
 * show retry messages.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason
import ru.melrano.sdakit.paylibdomain.api.entity.SberPayState
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.PaymentStateCheckerWithRetries
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.domain.error.PaylibIllegalStateException
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibState
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentError
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.utils.ext.finishCodeOf
import ru.melrano.sdakit.paylibnative.ui.utils.ext.finishCodeToThrowable
import ru.melrano.sdakit.paylibnative.ui.utils.ext.mapInvoice
import ru.melrano.sdakit.paylibnative.ui.utils.ext.purchaseFinishCode
import ru.melrano.sdakit.paylibnative.ui.utils.ext.purchaseStateThrowable
import ru.melrano.sdakit.paylibnative.ui.utils.ext.purchaseViewState
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage

internal class DeepLinkResultViewModel(
    private val analytics: AnalyticsTracker,
    private val paymentModel: PaymentModel,
    private val router: InternalPaylibRouter,
    private val paylibStateManager: PaylibStateManager,
    private val paymentStateChecker: PaymentStateCheckerWithRetries,
    private val config: PaylibConfig,
    loggerFactory: PaylibLoggerFactory,
) : BaseViewModel<DeeplinkResultViewState>() {

    private val logger = loggerFactory.get("SberPayResultViewModel")

    init {
        // Runs from construction, so the invoice and brand flag fill in whenever invoiceDetails
        // emits, regardless of whether start() has been called yet.
        collectIn(
            paymentModel.invoiceDetails
                .map { it.mapInvoice(false) }
        ) { invoice ->
            reduceState {
                copy(
                    invoice = invoice,
                    needToLoadBrandInfo = !config.isLongPollingEnabled,
                )
            }
        }
    }

    /**
     * Starts with no invoice, no brand loading and no user message until the invoice flow first
     * emits.
     */
    override fun createInitialState() = DeeplinkResultViewState(null, false, null, null)

    /** The sheet reopened on the payment's result: the return deeplink's reason, else the status check. */
    fun start() = when (val state = paylibStateManager.getState()) {
        is PaylibState.ProductSourceGroup.Finishing -> handleFinishReason(state.finishReason)
        is PaylibState.ApplicationSourceGroup.Finishing -> handleFinishReason(state.finishReason)
        is PaylibState.InvoiceSourceGroup.Finishing -> handleFinishReason(state.finishReason)
        else -> checkPaymentStatus()
    }

    fun handleFinishReason(reason: FinishReason) {
        // Runs before the reason is inspected, so every branch below, error branches included,
        // follows this call.
        paymentModel.initializeInvoice("")
        when (reason) {
            is FinishReason.SberPayCompletedWithState -> {
                when (reason.state) {
                    // A successful SberPay return is not taken as final: it goes through the same
                    // status check as the non-finishing path, and the screen follows the checker's
                    // result.
                    SberPayState.Success -> {
                        checkPaymentStatus()
                    }

                    SberPayState.Cancelled -> {
                        // Cancellation tracks SberPayCompleted rather than SberPayFailed, yet
                        // still leads to the error screen built from the state's resultCode.
                        analytics.track(AnalyticsEvent.SberPayCompleted)
                        navigateToPaymentError(reason.state.resultCode)
                    }

                    SberPayState.InternalFailed,
                    SberPayState.ErrorAuth,
                    SberPayState.ErrorPayment -> {
                        // All three failure states share one analytics event and differ only by
                        // the resultCode passed on.
                        analytics.track(AnalyticsEvent.SberPayFailed)
                        navigateToPaymentError(reason.state.resultCode)
                    }
                }
            }

            is FinishReason.SberPayCompleted -> {
                // A SberPay completion carrying no state is logged as inconsistent and shown as an
                // illegal-state error with no finish code, the same as Forcibly below.
                logger.e(InconsistentStateMessage)
                showAsyncError(AsyncState.Error(PaylibIllegalStateException()))
            }

            is FinishReason.SbpPayCompletedWithState -> {
                checkPaymentStatus()
            }

            is FinishReason.TinkoffPayCompletedWithState -> {
                if (reason.isSuccess) {
                    checkPaymentStatus()
                } else {
                    // No throwable is available here, so the error screen is built from a null
                    // error.
                    showAsyncError(AsyncState.Error(null))
                }
            }

            is FinishReason.Forcibly -> {
                logger.e(InconsistentStateMessage)
                showAsyncError(AsyncState.Error(PaylibIllegalStateException()))
            }
        }
    }

    /**
     * Derives both the displayed error and the finish code from the same result code, with no
     * trace id attached.
     */
    fun navigateToPaymentError(
        resultCode: Int,
    ) {
        router.navigate(
            PaymentErrorScreen(
                error = toPaymentErrorWithMessage(null, resultCode.finishCodeToThrowable()),
                navigationCommand = NavigationCommand(
                    id = 9,
                    actionButtonState = PayButtonState.Hidden
                ),
                finishCode = resultCode.finishCodeOf()
            )
        )
    }

    /**
     * Unlike navigateToPaymentError, the finish code is left null, so the error screen receives
     * only the error from the async state.
     */
    fun showAsyncError(asyncState: AsyncState.Error) {
        router.navigate(
            PaymentErrorScreen(
                error = toPaymentErrorWithMessage(null, asyncState.error),
                navigationCommand = NavigationCommand(
                    id = 9,
                    actionButtonState = PayButtonState.Hidden
                ),
                finishCode = null
            )
        )
    }

    fun checkPaymentStatus() {
        // Tied to viewModelScope, so polling stops when this ViewModel is cleared.
        viewModelScope.launch {
            paymentStateChecker.checkPaymentState(
                onRetry = { payload ->
                    payload.message?.let { message ->
                        reduceState { copy(userMessage = message) }
                    }
                },
                onPaymentStatus = { payload ->
                    val resultCode = payload.finishCode
                    router.navigate(
                        PaymentErrorScreen(
                            error = toPaymentErrorWithMessage(payload.traceId, resultCode.finishCodeToThrowable()),
                            navigationCommand = NavigationCommand(
                                id = 9,
                                actionButtonState = PayButtonState.Hidden
                            ),
                            finishCode = resultCode.finishCodeOf()
                        )
                    )
                },
                onPurchaseState = { payload ->
                    val payButtonState = payload.state.purchaseViewState()
                    val throwable = payload.state.purchaseStateThrowable()
                    router.navigate(
                        PaymentErrorScreen(
                            error = toPaymentErrorWithMessage(payload.traceId, throwable),
                            navigationCommand = NavigationCommand(
                                id = 4,
                                actionButtonState = payButtonState
                            ),
                            finishCode = payload.state.purchaseFinishCode()
                        )
                    )
                }
            )
        }
    }

    /**
     * Each message object is a () -> String, so it can be handed straight to the logger as a
     * message supplier, as logger.e(InconsistentStateMessage) does.
     */
    companion object {
        internal object LongPollingActiveMessage : () -> String {
            override fun invoke() =
                "onViewPaused() LongPooling активен - недожидаемся и переходим на ручное обновление"
        }

        internal object LongPollingInactiveMessage : () -> String {
            override fun invoke() =
                "onViewPaused() LongPooling не активен"
        }

        internal object InconsistentStateMessage : () -> String {
            override fun invoke() =
                "Библиотека находится в неконсистентном состоянии"
        }
    }
}
