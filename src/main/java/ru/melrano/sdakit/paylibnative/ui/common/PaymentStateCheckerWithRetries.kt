/*
 * Polls the payment status of an executed invoice and turns each result into navigation, analytics
 * events and caller callbacks, retrying under the long-polling config. checkPaymentState wraps the
 * caller's lambdas in a PaymentCallbacks and starts retryCheck at counter zero. Each attempt
 * collects the model's status flow into a PaymentStatusCollector, which may call retryCheck again
 * with the counter raised by one. For an Unknown status in product or application flows, it reads
 * the purchase-state flow instead, through PurchaseStateCollector. lastPaymentStatus and isLoading
 * belong to the outer instance, are written during collection and are shared by every check it
 * runs.
 */
package ru.melrano.sdakit.paylibnative.ui.common

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason
import ru.melrano.sdakit.paylibdomain.api.entity.PaymentStatus
import ru.melrano.sdakit.paylibdomain.api.entity.PaymentStatusPayload
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.core.longpolling.LongPollingParams
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchaseStatePayload
import ru.melrano.sdakit.paylibnative.ui.core.purchase.models.PurchaseStateModel
import ru.melrano.sdakit.paylibnative.ui.domain.error.DefaultPaymentException
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibState
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessScreen
import ru.melrano.sdakit.paylibnative.ui.utils.ext.errorViewState
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.NoInvoiceIdError
import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.PurchaseState

internal class PaymentStateCheckerWithRetries(
    private val analytics: AnalyticsTracker,
    private val config: PaylibConfig,
    private val purchaseStateModel: PurchaseStateModel,
    private val model: PaymentModel,
    private val paylibStateManager: PaylibStateManager,
    private val router: InternalPaylibRouter,
    loggerFactory: PaylibLoggerFactory,
) {

    private val logger = loggerFactory.get("PaymentStateCheckerWithRetries")

    /**
     * Holds the latest Content payload and is kept between checks. Error states leave it as it is,
     * so a retry decision after an error uses the retry flag of an earlier status, or falls back
     * if no status has arrived yet.
     */
    var lastPaymentStatus: PaymentStatusPayload? = null
    /**
     * Set to true on Loading or None and to false on Error or Content. It is updated in onEach, so
     * it changes before the collector handles the same state.
     */
    var isLoading: Boolean = false


    /**
     * The caller's lambdas are kept for the whole check, retries included. The unnamed ones
     * default to doing nothing. Starting at zero means the first attempt uses the first delay.
     */
    suspend fun checkPaymentState(
        onSuccessfulPayment: () -> Unit = {},
        onPurchaseStateLoading: () -> Unit = {},
        onRetry: (PaymentStatusPayload) -> Unit = {},
        onPaymentStatus: (PaymentStatusPayload) -> Unit,
        onPurchaseState: (PurchaseStatePayload) -> Unit
    ) {
        PaymentCallbacks(
            onSuccessfulPayment = onSuccessfulPayment,
            onPurchaseStateLoading = onPurchaseStateLoading,
            onRetry = onRetry,
            onPaymentStatus = onPaymentStatus,
            onPurchaseState = onPurchaseState
        ).retryCheck(0)
    }

    /**
     * Keeps one check's callbacks. Every retry reuses the same instance, so the callbacks stay
     * fixed while retriesCounter grows.
     */
    private inner class PaymentCallbacks(
        private val onSuccessfulPayment: () -> Unit,
        private val onPurchaseStateLoading: () -> Unit,
        private val onRetry: (PaymentStatusPayload) -> Unit,
        private val onPaymentStatus: (PaymentStatusPayload) -> Unit,
        private val onPurchaseState: (PurchaseStatePayload) -> Unit
    ) {
        /**
         * One polling attempt. It suspends until the status flow completes, and any retry runs
         * nested inside this collection.
         */
        suspend fun retryCheck(retriesCounter: Int) {
            val longPollingParams = config.longPollingConfig
            logger.d {
                "checkPaymentState retriesCounter($retriesCounter) " +
                        "longPollingParams($longPollingParams)"
            }

            // Example: counter 0 gives firstDelay, and counter 1 or 2 gives nextDelay. With no
            // long-polling config the delay is null in both cases.
            val longPollingDelay = if (retriesCounter == 0) {
                longPollingParams?.firstDelay
            } else {
                longPollingParams?.nextDelay
            }

            // The onEach step only tracks the loading flag. Every decision is made in
            // PaymentStatusCollector, which is built with this attempt's counter.
            model.getPaymentStatusForExecutedInvoice(longPollingDelay)
                .onEach { asyncState ->
                    when (asyncState) {
                        is AsyncState.Loading,
                        AsyncState.None -> {
                            isLoading = true
                        }
                        is AsyncState.Error,
                        is AsyncState.Content -> {
                            isLoading = false
                        }
                    }
                }
                .collect(
                    PaymentStatusCollector(
                        checker = this@PaymentStateCheckerWithRetries,
                        callbacks = this,
                        retriesCounter = retriesCounter,
                        longPollingParams = longPollingParams
                    )
                )
        }

        /**
         * Retries only while the counter is below the configured count and the last status allows
         * a retry. A null count counts as zero, so nothing is retried. Example: with a count of 2,
         * counters 0 and 1 retry, and counter 2 runs fallback. That gives at most two extra
         * attempts.
         */
        suspend fun retryOrFallback(
            retriesCounter: Int,
            retriesCount: Int?,
            fallback: () -> Unit
        ) {
            if (retriesCounter < (retriesCount ?: 0) &&
                lastPaymentStatus?.retry == true
            ) {
                // The condition above already ensured lastPaymentStatus is non-null with retry set
                // to true. onRetry is told before the next attempt starts.
                onRetry(lastPaymentStatus!!)
                retryCheck(retriesCounter + 1)
            } else {
                fallback()
            }
        }

        /**
         * The success screen finishes on its own. Without a stored status, closeApplication is
         * false and there is no message.
         */
        private fun navigateToSuccess() {
            router.navigate(
                PaymentSuccessScreen(
                    autoFinish = true,
                    paylibFinishCode = PaylibFinishCode.SUCCESSFUL_PAYMENT,
                    closeApplication = lastPaymentStatus?.closeApplication ?: false,
                    message = lastPaymentStatus?.message
                )
            )
        }

        /**
         * Error screens carry no retry action, so the user cannot restart the check from there.
         */
        fun handleError(asyncStateError: AsyncState.Error) {
            // The view state comes from the error itself, and the same error is wrapped with a
            // null message for the screen.
            val errorViewState = asyncStateError.error.errorViewState()
            router.navigate(
                PaymentErrorScreen(
                    error = toPaymentErrorWithMessage(null, asyncStateError.error),
                    navigationCommand = NavigationCommand(8, errorViewState)
                )
            )
        }

        /**
         * Reads the purchase state after an Unknown payment status in product or application
         * flows. Loading reaches the caller's loading callback, errors go to the error screen, and
         * None is ignored.
         */
        private inner class PurchaseStateCollector : FlowCollector<AsyncState<PurchaseStatePayload>> {
            override suspend fun emit(value: AsyncState<PurchaseStatePayload>) {
                when (value) {
                    is AsyncState.Loading -> onPurchaseStateLoading()
                    is AsyncState.Error -> handleError(value)
                    is AsyncState.Content -> {
                        val payload = value.value
                        // Only PAID, CONFIRMED and CONSUMED count as paid; every other state,
                        // including CANCELLED and TERMINATED, is passed to the caller to decide.
                        when (payload.state) {
                            PurchaseState.PAID,
                            PurchaseState.CONFIRMED,
                            PurchaseState.CONSUMED -> {
                                // The caller is notified before navigation starts.
                                onSuccessfulPayment()
                                navigateToSuccess()
                            }
                            PurchaseState.CREATED,
                            PurchaseState.INVOICE_CREATED,
                            PurchaseState.CANCELLED,
                            PurchaseState.CLOSED,
                            PurchaseState.TERMINATED -> onPurchaseState(payload)
                        }
                    }
                    AsyncState.None -> {
                    }
                }
            }
        }

        /**
         * Handles one attempt's status flow. retriesCounter is fixed for this attempt, and a retry
         * creates a new collector with the next value.
         */
        private inner class PaymentStatusCollector(
            private val checker: PaymentStateCheckerWithRetries,
            private val callbacks: PaymentCallbacks,
            private val retriesCounter: Int,
            private val longPollingParams: LongPollingParams?
        ) : FlowCollector<AsyncState<PaymentStatusPayload>> {
            override suspend fun emit(value: AsyncState<PaymentStatusPayload>) {
                handleState(value)
            }

            private suspend fun handleState(state: AsyncState<PaymentStatusPayload>) {
                when (state) {
                    is AsyncState.Content -> {
                        // Stored before the null check, so a Content with no payload also clears
                        // the previous status.
                        checker.lastPaymentStatus = state.value

                        state.value?.let { status ->
                            val longPollingRetries = suspend {
                                callbacks.retryOrFallback(
                                    retriesCounter,
                                    longPollingParams?.retriesCount
                                ) { callbacks.onPaymentStatus(status) }
                            }
                            // True only when the state manager is in a Finishing state, in any
                            // source group, whose finish reason is SberPayCompleted or
                            // SberPayCompletedWithState. Every other state gives false. It only
                            // decides whether analytics are sent.
                            val isCompleted = when (val state = checker.paylibStateManager.getState()) {
                                is PaylibState.ApplicationSourceGroup.Finishing -> state.finishReason is FinishReason.SberPayCompleted
                                        || state.finishReason is FinishReason.SberPayCompletedWithState
                                is PaylibState.ApplicationSourceGroup.Failed,
                                is PaylibState.ApplicationSourceGroup.InvoiceCreated,
                                is PaylibState.ApplicationSourceGroup.Started -> false

                                is PaylibState.ProductSourceGroup.Finishing -> state.finishReason is FinishReason.SberPayCompleted
                                        || state.finishReason is FinishReason.SberPayCompletedWithState
                                is PaylibState.ProductSourceGroup.Failed,
                                is PaylibState.ProductSourceGroup.InvoiceCreated,
                                is PaylibState.ProductSourceGroup.Started -> false

                                is PaylibState.InvoiceSourceGroup.Finishing -> state.finishReason is FinishReason.SberPayCompleted
                                        || state.finishReason is FinishReason.SberPayCompletedWithState
                                is PaylibState.InvoiceSourceGroup.Failed,
                                is PaylibState.InvoiceSourceGroup.Started -> false

                                is PaylibState.IdleState,
                                is PaylibState.DismissedState -> false
                            }
                            // All three branches send their event only when isCompleted is true.
                            // Navigation and retries do not depend on it.
                            when (status.result) {
                                PaymentStatus.Unknown -> {
                                    if (isCompleted) {
                                        analytics.track(AnalyticsEvent.PaymentSuccess())
                                    }
                                    // The state is read again here rather than reusing the one
                                    // checked for isCompleted. Invoice flows go straight to
                                    // success, product and application flows wait for the purchase
                                    // state, and idle or dismissed states retry or show the
                                    // default payment error.
                                    when (checker.paylibStateManager.getState()) {
                                        is PaylibState.InvoiceSourceGroup -> {
                                            callbacks.onSuccessfulPayment()
                                            navigateToSuccess()
                                        }
                                        is PaylibState.ProductSourceGroup,
                                        is PaylibState.ApplicationSourceGroup -> {
                                            // Collection suspends here until the purchase-state
                                            // flow ends. Each emitted value is handled by
                                            // PurchaseStateCollector.
                                            purchaseStateModel.observeState()
                                                .collect(PurchaseStateCollector())
                                        }
                                        is PaylibState.IdleState,
                                        is PaylibState.DismissedState -> {
                                            callbacks.retryOrFallback(
                                                retriesCounter,
                                                longPollingParams?.retriesCount
                                            ) { callbacks.handleError(AsyncState.Error(DefaultPaymentException)) }
                                        }
                                    }
                                }
                                PaymentStatus.Authorized -> {
                                    if (isCompleted) {
                                        analytics.track(AnalyticsEvent.PaymentCompleted)
                                    }
                                    // Authorized is not treated as final. It retries while allowed
                                    // and otherwise goes to the caller.
                                    longPollingRetries()
                                }
                                PaymentStatus.Failed,
                                PaymentStatus.Canceled -> {
                                    if (isCompleted) {
                                        analytics.track(AnalyticsEvent.PaymentFailed())
                                    }
                                    // Failed and Canceled follow the same retry-or-report path as
                                    // Authorized and differ only in the analytics event.
                                    longPollingRetries()
                                }
                            }
                        }
                    }
                    is AsyncState.Error -> {
                            // Errors retry under the same limits. When none are left, a missing
                            // invoice id is tracked first, and then the error screen is shown.
                            callbacks.retryOrFallback(
                                retriesCounter,
                                longPollingParams?.retriesCount
                            ) {
                                if (state.error is NoInvoiceIdError) {
                                    analytics.track(AnalyticsEvent.NoInvoiceId)
                                }
                                callbacks.handleError(state)
                            }
                    }
                    // Loading and None are already reflected in isLoading, so they need no further
                    // handling here.
                    AsyncState.None,
                    is AsyncState.Loading -> Unit
                }
            }
        }
    }
}
