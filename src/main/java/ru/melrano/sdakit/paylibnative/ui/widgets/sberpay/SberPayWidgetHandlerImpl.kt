/*
 * Drives the SberPay payment widget: a widget click only selects the SBERPAY payment way, while
 * payWithSberPay turns the current paylib state into a return deeplink, hands it to the payment
 * model and collects the confirmation flow. Each confirmation state is mapped to a SberPayState
 * and emitted on the events flow. Failures before confirmation is started are logged and routed to
 * a payment error screen instead. Confirmation collectors run in one scope that reset cancels for
 * good, and the enabled flag in state is changed only through setEnabled.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.sberpay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkDetails
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkPaymentType
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.entity.ConfirmPaymentResult
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.core.sberpay.SberPayDeeplinkResolver
import ru.melrano.sdakit.paylibnative.ui.domain.error.PaylibIllegalStateException
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibState
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection
import ru.melrano.sdakit.paylibpayment.api.domain.entity.MobileNumberVerificationInfoReceived
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentCompleted
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentMethodRequired
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWithLoyaltyCompleted
import ru.melrano.sdakit.paylibpayment.api.domain.entity.SberpayDeeplinkCreated
import ru.melrano.sdakit.paylibpayment.api.domain.entity.SbpUrlReceived
import ru.melrano.sdakit.paylibpayment.api.domain.entity.TinkoffPayUrlReceived
import ru.melrano.sdakit.paylibpayment.api.domain.entity.WebPaymentLinkCreated
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

/**
 * Implements the logic described in the [SberPayController].
 */
internal class SberPayWidgetHandlerImpl(
    private val model: PaymentModel,
    private val analytics: AnalyticsTracker,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val config: PaylibConfig,
    private val paymentWaySelector: PaymentWaySelector,
    private val sberPayDeeplinkResolver: SberPayDeeplinkResolver,
    loggerFactory: PaylibLoggerFactory,
    private val router: InternalPaylibRouter,
) : SberPayController {

    private val logger = loggerFactory.get("SberPayWidgetHandlerImpl")
    /**
     * A SupervisorJob keeps one failed confirmation collector from cancelling the scope or
     * collectors started by later clicks.
     */
    private val job = SupervisorJob()
    /**
     * Collectors run on the default dispatcher, so event emission happens off the caller's thread.
     */
    private val scope = CoroutineScope(job + coroutineDispatchers.default)
    /**
     * With no replay and no buffer, an event emitted while nobody collects events is lost, and
     * emit suspends until every current subscriber has taken the value.
     */
    private val stateEvents = MutableSharedFlow<SberPayState>()
    /**
     * Starts false, so the widget reads as disabled until setEnabled(true) is called.
     */
    private val _stateFlow = MutableStateFlow(false)

    override val state: StateFlow<Boolean>
        get() = _stateFlow

    override fun onWidgetClick() {
        paymentWaySelector.select(PaymentWaySelection.PaymentWayType.SBERPAY)
    }

    override val events: SharedFlow<SberPayState> get() = stateEvents

    override fun payWithSberPay() {
        analytics.track(AnalyticsEvent.SberPayClicked)

        // Only the mapping and deeplink building sit inside runCatching; an exception thrown by
        // the onSuccess block itself is not caught here and leaves payWithSberPay.
        runCatching {
            // Invoice-started states carry only the invoice id, while product and application
            // states also carry purchase id and payload. Any other state throws
            // PaylibIllegalStateException, which ends in the error screen below.
            val sourceState: SourceState =
                when (val state = sberPayDeeplinkResolver.stateManager.getState()) {
                    is PaylibState.InvoiceSourceGroup.Started -> SourceState.Invoice(
                        invoiceId = state.flowArgs.invoiceId
                    )
                    is PaylibState.ProductSourceGroup.InvoiceCreated -> SourceState.Product(
                        invoiceId = state.invoiceId,
                        purchaseId = state.purchaseId,
                        productId = state.flowArgs.productId,
                        orderId = state.flowArgs.orderId,
                        quantity = state.flowArgs.quantity,
                        developerPayload = state.flowArgs.developerPayload,
                    )
                    is PaylibState.ApplicationSourceGroup.InvoiceCreated -> SourceState.Application(
                        applicationId = state.flowArgs.applicationId,
                        invoiceId = state.invoiceId,
                        purchaseId = state.purchaseId,
                        developerPayload = state.flowArgs.developerPayload,
                    )
                    else -> throw PaylibIllegalStateException()
                }

            // A blank or empty value makes takeIf return null, so the elvis throws a
            // SberPayDeeplinkError whose message quotes the value. For example, "  " never reaches
            // the factory.
            val initialReturnDeepLink = sberPayDeeplinkResolver.deeplinkHandler.provideInitialReturnDeepLink()
            initialReturnDeepLink
                .takeIf { it.isNotBlank() }
                ?.let { deepLink ->
                    try {
                        // Any factory failure is wrapped in SberPayDeeplinkError, so logging and
                        // the error screen see one error type.
                        val returnDeeplink = sberPayDeeplinkResolver.deeplinkFactory.createDeeplink(
                            baseDeeplink = deepLink,
                            details = DeeplinkDetails(
                                sourceState = sourceState,
                                deeplinkPaymentType = DeeplinkPaymentType.Sberpay,
                            )
                        )
                        sberPayDeeplinkResolver.logger.d { returnDeeplinkMessage(returnDeeplink) }
                        returnDeeplink
                    } catch (ex: Throwable) {
                        throw SberPayDeeplinkResolver.SberPayDeeplinkError(ex)
                    }
                }
                ?: throw SberPayDeeplinkResolver.SberPayDeeplinkError("provideInitialReturnDeepLink вернул '$initialReturnDeepLink'")
        }.onFailure { e ->
            sberPayDeeplinkResolver.logger.e(e) { returnDeeplinkErrorMessage(e) }
        }.onSuccess { returnDeeplink: String ->
            model.selectViaSberPayLink(returnDeeplink)

            // The model receives the link before confirmPayment is collected. Each call of
            // payWithSberPay starts a separate collector in the shared scope.
            model.confirmPayment()
                .onEach { state: AsyncState<ConfirmPaymentResult> ->
                    handleSberPayPayment(state)
                }
                .launchIn(scope)
        }.exceptionOrNull()?.let {
            // exceptionOrNull is non-null only when the runCatching block failed, since onFailure
            // and onSuccess return the same Result. Confirmation errors arrive later as events
            // instead.
            router.navigate(
                PaymentErrorScreen(
                    error = toPaymentErrorWithMessage(null, it),
                    navigationCommand = NavigationCommand(9, PayButtonState.Hidden),
                )
            )
        }
    }

    private suspend fun handleSberPayPayment(state: AsyncState<ConfirmPaymentResult>) {
        when (state) {
            is AsyncState.Content -> {
                // Only SberpayDeeplinkCreated can lead to success. TinkoffPayUrlReceived is
                // ignored without any event, and the other listed actions become an error with no
                // cause.
                when (val action = state.value.action) {
                    is SberpayDeeplinkCreated -> {
                        // The resolver returns a Result of Boolean. A thrown failure becomes an
                        // error carrying its throwable, while false becomes an error without a
                        // cause.
                        sberPayDeeplinkResolver.openSberPayDeeplink(action.deeplink)
                            .onFailure {
                                stateEvents.emit(
                                    SberPayState.ErrorState(AsyncState.Error(it))
                                )
                            }
                            .onSuccess {
                                if (it) {
                                    // The router finishes before Idle is emitted, so subscribers
                                    // see Idle only after the payment screen is closed.
                                    router.finish()
                                    stateEvents.emit(SberPayState.Idle)
                                } else {
                                    stateEvents.emit(
                                        SberPayState.ErrorState(AsyncState.Error(null))
                                    )
                                }
                            }
                    }

                    // not supported actions for this method.
                    is PaymentMethodRequired,
                    is WebPaymentLinkCreated,
                    PaymentCompleted,
                    PaymentWithLoyaltyCompleted,
                    is SbpUrlReceived,
                    is MobileNumberVerificationInfoReceived -> {
                        // No throwable exists for these actions, so the error state carries null.
                        stateEvents.emit(
                            SberPayState.ErrorState(AsyncState.Error(null))
                        )
                    }

                    is TinkoffPayUrlReceived -> Unit
                }
            }
            is AsyncState.Error -> {
                // The model's own error state is forwarded unchanged, keeping its cause.
                stateEvents.emit(SberPayState.ErrorState(state))
            }
            is AsyncState.Loading -> {
                // Loading is emitted on every Loading state, so repeated Loading states reach
                // subscribers again.
                stateEvents.emit(SberPayState.Loading)
            }
            is AsyncState.None -> Unit
        }
    }

    /**
     * Suspends until invoiceDetails yields its first value. The && short-circuits, so the resolver
     * is asked only when the invoice lists a SBERPAY way. For example, an invoice with only card
     * ways returns false without checking the resolver.
     */
    override suspend fun checkAvailable(): Boolean {
        return model.invoiceDetails
            .first().paymentWays.any {
                it.type == PaymentWay.Type.SBERPAY
            } && sberPayDeeplinkResolver.isSberPayAvailable()
    }

    override fun setEnabled(isEnabled: Boolean) {
        // StateFlow skips equal values, so setting the same flag twice notifies collectors once.
        _stateFlow.value = isEnabled
    }

    override fun reset() {
        // Cancels every running confirmation collector. The job is never replaced, so coroutines
        // that later calls launch into this scope are cancelled before their body runs, which
        // makes reset final for this instance.
        scope.cancel()
    }
}
