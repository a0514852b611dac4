/*
 * Runs the Tinkoff Pay payment way. It decides whether the widget may be shown, builds success and
 * failure return deeplinks from the current paylib state, and asks the payment model to select
 * Tinkoff Pay and confirm. Each confirmation state is then turned into a TinkoffState event.
 * performPayment starts the confirmation collection in a private scope, and handlePayment runs for
 * every state that collection emits, publishing results on the shared events flow. The busy flag
 * is a separate StateFlow written by the caller. Once cancel has been called, later performPayment
 * collections are launched into a cancelled scope and never run.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff

import android.content.Context
import com.pedometer.nogps.R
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
import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkDetails
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkPaymentType
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.ReturnDeeplinkParseError
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.entity.ConfirmPaymentResult
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibdomain.api.tinkoff.interactors.TinkoffAvailabilityInteractor
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.domain.error.PaylibIllegalStateException
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibState
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.utils.TextProvider
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibpayment.api.domain.entity.TinkoffPayUrlReceived
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

/**
 * Callers read Tinkoff-specific outcomes through events. Navigation side effects go straight to
 * the router: the error screen for bad deeplinks, and finish once the bank app has been opened.
 */
internal class TinkoffWidgetHandlerImpl(
    private val paymentModel: PaymentModel,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentWaySelector: PaymentWaySelector,
    coroutineDispatchers: CoroutineDispatchers,
    loggerFactory: PaylibLoggerFactory,
    private val deeplinkSupportInteractor: DeeplinkSupportInteractor,
    private val tinkoffAvailabilityInteractor: TinkoffAvailabilityInteractor,
    private val deeplinkHandler: DeeplinkHandler,
    private val paylibStateManager: PaylibStateManager,
    private val paylibDeeplinkFactory: PaylibDeeplinkFactory,
    private val context: Context,

) : TinkoffPresenter {

    private val logger = loggerFactory.get("TinkoffWidgetHandlerImpl")

    /**
     * SupervisorJob keeps a failing confirmation collection from cancelling the scope, so later
     * performPayment calls can still launch into it. Work runs on the default dispatcher supplied
     * by CoroutineDispatchers.
     */
    private val coroutineScope = CoroutineScope(
        SupervisorJob() + coroutineDispatchers.default
    )

    /**
     * A default MutableSharedFlow has no replay and no extra buffer. An event emitted while nobody
     * collects is dropped, and with collectors present emit suspends until each has taken it.
     */
    private val _tinkoffEventFlow = MutableSharedFlow<TinkoffState>()
    private val eventFlow: SharedFlow<TinkoffState> = _tinkoffEventFlow

    /**
     * Holds only what setBusy last wrote; nothing in this class changes it otherwise. Because it
     * is a StateFlow, writing the same value twice does not notify collectors again.
     */
    private val singleWidgetState: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    override fun setBusy(busy: Boolean) {
        logger.d { "init isSingleWidget($busy)" }
        singleWidgetState.value = busy
    }

    override val busyState: StateFlow<Boolean>
        get() = singleWidgetState

    override fun selectPaymentWay() {
        logger.d { "onTinkoffClicked" }
        paymentWaySelector.select(PaymentWaySelection.PaymentWayType.TINKOFF)
    }

    /**
     * The three Tinkoff checks short-circuit in order, and any failure falls through to the
     * card-flow flag. For example, with Tinkoff Pay enabled and a TINKOFFPAY way present but
     * isTinkoffSupported false, the result equals isPaylibCardFlowEnabled.
     */
    override suspend fun isAvailable(): Boolean {
        val isPaylibTinkoffEnabled = config.isPaylibTinkoffPayEnabled
        logger.d { "isTinkoffAvailable isPaylibTinkoffEnabled($isPaylibTinkoffEnabled)" }
        if (isPaylibTinkoffEnabled) {
            // Suspends until invoiceDetails emits its first value.
            val isPaymentWaysContainsTinkoff = hasTinkoffPaymentWay()
            logger.d { "isTinkoffAvailable isPaymentWaysContainsTinkoff($isPaymentWaysContainsTinkoff)" }
            if (isPaymentWaysContainsTinkoff) {
                val isTinkoffSupported = tinkoffAvailabilityInteractor.isTinkoffSupported()
                logger.d { "isTinkoffAvailable isTinkoffSupported($isTinkoffSupported)" }
                if (isTinkoffSupported) {
                    return true
                }
            }
        }
        val showTinkoffPayWidgetForcibly = config.isPaylibCardFlowEnabled
        logger.d { "isTinkoffAvailable showTinkoffPayWidgetForcibly($showTinkoffPayWidgetForcibly)" }
        return showTinkoffPayWidgetForcibly
    }

    /**
     * Requires a non-blank initial return deeplink and a paylib state that has an invoice. Each
     * call launches another confirmation collection without stopping earlier ones.
     */
    override fun performPayment() {
        logger.d { "performPayment" }
        val deepLink = deeplinkHandler.provideInitialReturnDeepLink()
        // A blank return link never reaches the factory. The error screen is shown with the raw
        // value in the message.
        if (deepLink.isNotBlank()) {
            // Only a started invoice flow, or a product or application flow with a created
            // invoice, maps to a SourceState. Any other state throws PaylibIllegalStateException
            // from this method, because the throw happens before the try below and is not caught.
            val sourceState: SourceState = when (val sourceState = paylibStateManager.getState()) {
                is PaylibState.InvoiceSourceGroup.Started ->
                    SourceState.Invoice(
                        sourceState.flowArgs.invoiceId
                    )
                is PaylibState.ProductSourceGroup.InvoiceCreated ->
                    SourceState.Product(
                        invoiceId = sourceState.invoiceId,
                        purchaseId = sourceState.purchaseId,
                        productId = sourceState.flowArgs.productId,
                        orderId = sourceState.flowArgs.orderId,
                        quantity = sourceState.flowArgs.quantity,
                        developerPayload = sourceState.flowArgs.developerPayload
                    )
                is PaylibState.ApplicationSourceGroup.InvoiceCreated ->
                    SourceState.Application(
                        applicationId = sourceState.flowArgs.applicationId,
                        invoiceId = sourceState.invoiceId,
                        purchaseId = sourceState.purchaseId,
                        developerPayload = sourceState.flowArgs.developerPayload
                    )
                else ->
                    null
            } ?: throw PaylibIllegalStateException()
            try {
                // Two deeplinks are built from the same return link and source, differing only in
                // isSuccessful. A ReturnDeeplinkParseError from either build, or from selection,
                // goes to the error screen, and confirmation is never started.
                paymentModel.selectViaTinkoffPay(
                    paylibDeeplinkFactory.createDeeplink(
                        baseDeeplink = deepLink,
                        details = DeeplinkDetails(
                            sourceState = sourceState,
                            deeplinkPaymentType = DeeplinkPaymentType.Tinkoff(isSuccessful = true)
                        )
                    ),
                    paylibDeeplinkFactory.createDeeplink(
                        baseDeeplink = deepLink,
                        details = DeeplinkDetails(
                            sourceState = sourceState,
                            deeplinkPaymentType = DeeplinkPaymentType.Tinkoff(isSuccessful = false)
                        )
                    )
                )
                // Confirmation is collected in this handler's scope, and every AsyncState it emits
                // goes through handlePayment. Since the scope uses the default dispatcher,
                // handlePayment does not run on the caller's thread.
                paymentModel.confirmPayment()
                    .onEach(::handlePayment)
                    .launchIn(coroutineScope)
            } catch (error: ReturnDeeplinkParseError) {
                // The confirmation flow is never collected on this path, so no TinkoffState event
                // is emitted for the failure.
                showError(error)
            }
        } else {
            showError(TinkoffPayDeeplinkError("provideInitialReturnDeepLink вернул '$deepLink'"))
        }
    }

    override val events: SharedFlow<TinkoffState>
        get() = eventFlow

    /**
     * Logs the error and replaces the flow with the payment error screen, with the pay button
     * hidden. The message comes from toPaymentErrorWithMessage with no prior error value.
     */
    private fun showError(error: Throwable) {
        logger.e(error) {
            "showError"
        }
        router.navigate(
            PaymentErrorScreen(
                error = toPaymentErrorWithMessage(null, error),
                navigationCommand = NavigationCommand(9, PayButtonState.Hidden)
            )
        )
    }

    /**
     * Cancels every confirmation collection launched so far. The scope is not recreated, so the
     * handler cannot start new collections after this.
     */
    override fun cancel() {
        logger.d { "reset" }
        coroutineScope.cancel()
    }

    /**
     * As a TextProvider it exposes the payment id, not the description, so consumers reading text
     * get the id while the description stays in the exception message.
     */
    class TinkoffPayWidgetError(val paymentId: String, description: String) :
        RuntimeException(description, null), TextProvider {
        override val text: String
            get() = paymentId
    }

    /**
     * Raised only when the initial return deeplink is blank.
     */
    class TinkoffPayDeeplinkError(description: String) :
        RuntimeException(description, null)

    /**
     * Reads only the first invoiceDetails emission. An empty paymentWays list yields false.
     */
    private suspend fun hasTinkoffPaymentWay(): Boolean =
        paymentModel.invoiceDetails.first().paymentWays.any {
            it.type == PaymentWay.Type.TINKOFFPAY
        }

    /**
     * Maps Content to Idle or Error, Error to Error, and Loading to Ready. None produces no event.
     * The Error events built here carry the payment id through TinkoffPayWidgetError.
     */
    private suspend fun handlePayment(confirmPaymentResultState: AsyncState<ConfirmPaymentResult>) {
        logger.d { "${confirmPaymentResultState}handlePayment: " }
        val state: TinkoffState? = when (confirmPaymentResultState) {
            is AsyncState.Content -> {
                val paymentAction = confirmPaymentResultState.value.paymentAction
                val paymentId = confirmPaymentResultState.value.paymentId
                when (paymentAction) {
                    is TinkoffPayUrlReceived -> {
                        // The form URL has to pass the deeplink support check before any attempt
                        // to open it. Otherwise the error event is built without trying.
                        val isDeepLinkSupported =
                            deeplinkSupportInteractor.isDeepLinkSupported(paymentAction.formUrl)
                        if (isDeepLinkSupported) {
                            val tinkoffPackageName = context
                                .getString(R.string.paylib_native_tinkoff_application_package_name)
                            // A null result means the package-specific attempt was not decided; retry without the package
                            val isOpenedDeeplink =
                                deeplinkHandler.openDeeplink(
                                    deeplink = paymentAction.formUrl,
                                    packageName = tinkoffPackageName
                                )
                                    ?: deeplinkHandler.openDeeplink(
                                        deeplink = paymentAction.formUrl,
                                    )
                            // Finishing the router happens before the Idle event is emitted, so
                            // subscribers see Idle after the screen flow has been closed.
                            if (isOpenedDeeplink) {
                                router.finish()
                                TinkoffState.IdleState
                            } else {
                                TinkoffState.ErrorState(
                                    AsyncState.Error(
                                        TinkoffPayWidgetError(
                                            paymentId,
                                            "openTinkoffDeeplink -> false"
                                        )
                                    )
                                )
                            }
                        } else {
                            TinkoffState.ErrorState(
                                AsyncState.Error(
                                    TinkoffPayWidgetError(paymentId, "isDeepLinkSupported -> false")
                                )
                            )
                        }
                    }
                    else -> {
                        // Any payment action other than a Tinkoff Pay URL counts as invalid
                        // content. The action's string form is put into the error message.
                        TinkoffState.ErrorState(
                            AsyncState.Error(
                                TinkoffPayWidgetError(
                                    paymentId,
                                    "not valid content($paymentAction)"
                                )
                            )
                        )
                    }
                }
            }
            is AsyncState.Error -> {
                TinkoffState.ErrorState(confirmPaymentResultState)
            }
            is AsyncState.Loading -> {
                // Loading is reported as ReadyState, not as a separate loading event.
                TinkoffState.ReadyState
            }
            is AsyncState.None -> null
        }
        // A null state, which comes only from AsyncState.None, emits nothing.
        state?.let {
            logger.d { "${state}handlePayment: emit -> " }
            // emit suspends until every current subscriber has received the state. A slow
            // subscriber therefore delays processing of the next confirmation state.
            _tinkoffEventFlow.emit(state)
        }
    }
}
