/*
 * Holds the in-memory state of one payment session and runs its invoice requests through
 * InvoiceNetworkClient. initializeInvoice sets the invoice id that the fetches, the status query
 * and confirmPayment all read, so it must be called first. A changed id clears the cached invoices
 * and the last action. The two fetches fill separate basic and loyalty invoice states, and
 * invoiceDetails merges them into one stream from which cards and the selected card derive. The
 * select methods store a PaymentMethod that confirmPayment posts and turns into a PaymentAction,
 * and every request runs as a cold flow of Loading, then Content or Error, on the io dispatcher.
 */
package ru.melrano.sdakit.paylibdomain.impl.model

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

import ru.melrano.sdakit.paylibdomain.api.config.PaylibDomainFeatureFlags
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.entity.ConfirmPaymentResult
import ru.melrano.sdakit.paylibdomain.api.entity.FinalPaymentState
import ru.melrano.sdakit.paylibdomain.api.entity.PaymentStatusPayload
import ru.melrano.sdakit.paylibdomain.api.entity.ResultInfo
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibdomain.impl.entity.mapper.invoiceError
import ru.melrano.sdakit.paylibdomain.impl.entity.mapper.mapAsyncState
import ru.melrano.sdakit.paylibdomain.impl.entity.mapper.maskPattern
import ru.melrano.sdakit.paylibdomain.impl.entity.mapper.responseError
import ru.melrano.sdakit.paylibdomain.impl.entity.mapper.toInvoice
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLogger
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.MobileNumberVerificationInfoReceived
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentAction
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentCompleted
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentMethod
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentMethodRequired
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentOperation
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWithLoyaltyCompleted
import ru.melrano.sdakit.paylibpayment.api.domain.entity.SberpayDeeplinkCreated
import ru.melrano.sdakit.paylibpayment.api.domain.entity.SbpUrlReceived
import ru.melrano.sdakit.paylibpayment.api.domain.entity.TinkoffPayUrlReceived
import ru.melrano.sdakit.paylibpayment.api.domain.entity.WebPaymentLinkCreated
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.NoInvoiceIdError
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PaylibException
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.WebPaymentLinkIsNullOrEmptyError
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ActionParams
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceStatus
import ru.melrano.sdakit.paylibpayment.api.network.invoice.InvoiceNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.GetInvoiceResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.PostInvoiceResponse
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

/**
 * One instance keeps state across calls. The invoice id, payment method and last action live in
 * AtomicReference, while the invoices and the selected card live in MutableStateFlow so that
 * derived flows react to updates.
 */
internal class PaymentModelImpl(
    private val invoiceNetworkClient: InvoiceNetworkClient,
    private val dispatchers: CoroutineDispatchers,
    private val featureFlags: PaylibDomainFeatureFlags,
    loggerFactory: PaylibLoggerFactory,
) : PaymentModel {

    private val logger = loggerFactory.get("PaymentModelImpl")

    /**
     * Null until initializeInvoice receives a non-empty id. While it is null, fetch and confirm
     * calls end in an Error state.
     */
    private val invoiceId = AtomicReference<String?>()

    /**
     * Invoice from the basic getInvoice call. It is set by fetchInvoiceDetails and reset to null
     * when the invoice id changes.
     */
    private val invoiceDetailsState =
        MutableStateFlow<Invoice?>(null)

    /**
     * Invoice from getFullInvoice marked LOADED on success, or the basic invoice marked NONE after
     * a failed full fetch. invoiceDetails prefers it when the ids match.
     */
    private val loyaltyInvoiceState =
        MutableStateFlow<Invoice?>(null)

    /**
     * Last outcome of a fetch or confirm, stored through onResult and returned by
     * currentPaymentState. It is read on demand and cannot be observed.
     */
    private val paymentActionState =
        AtomicReference<AsyncState<PaymentAction>?>()

    private val selectedCardState = MutableStateFlow<Card?>(null)

    /**
     * Method that confirmPayment posts. Each select call overwrites it, and a null card selection
     * clears it.
     */
    private val paymentMethod = AtomicReference<PaymentMethod?>()


    override fun selectViaSberPayLink(returnDeepLink: String) {
        logger.d { "selectViaSberPayLink(${returnDeepLink})" }
        paymentMethod.set(PaymentMethod.ViaSberPayLink(returnDeepLink))
    }

    override fun selectViaSbpLink(deeplink: String) {
        paymentMethod.set(PaymentMethod.Sbp(deeplink))
    }

    override fun selectViaTinkoffPay(successUrl: String, failUrl: String) {
        paymentMethod.set(PaymentMethod.TinkoffPay(successUrl, failUrl))
    }

    override fun selectViaWebPaymentLink(isCardShouldBeSaved: Boolean) {
        paymentMethod.set(PaymentMethod.Web(isCardShouldBeSaved))
    }

    override fun selectPayWithLoyalty(operations: List<PaymentOperation>) {
        logger.d { "selectPayWithLoyalty($operations)" }
        paymentMethod.set(PaymentMethod.WithLoyalty(operations))
    }

    /**
     * Looks the id up in the basic invoice only. If no invoice is loaded or no card matches, both
     * the selected card and the payment method become null.
     */
    override fun selectCard(cardId: String) {
        val selectedCard = invoiceDetailsState.value?.cards?.find { it.id == cardId }
        updateSelectedCard(selectedCard)
    }

    private fun updateSelectedCard(selectedCard: Card?) {
        logger.d { "selectCardItem($selectedCard)" }
        selectedCardState.value = selectedCard
        paymentMethod.set(
            selectedCard?.let { PaymentMethod.ByCard(it) }
        )
    }

    /**
     * Each access builds a new cold flow, so the id is read when the flow is collected rather than
     * when the property is read.
     */
    override val initialInvoiceId: Flow<String?>
        get() = flow {
            emit(invoiceId.get())
        }.flowOn(dispatchers.io)

    /**
     * Matches by id against the latest merged invoice, so a refetch yields the fresh card object.
     * It yields null when that card is missing from the invoice.
     */
    override val selectedCardOrNull: Flow<Card?>
        get() = invoiceDetails
            .combine(selectedCardState) { invoice, selectedCard ->
                invoice.cards.find { it.id == selectedCard?.id }
            }

    override val selectedCard: Flow<Card>
        get() = selectedCardOrNull.filterNotNull()

    /**
     * Repeating the current id, or passing null or empty, keeps all cached data. For example, with
     * current id "a", a call with "b" resets the action and both invoices, so the next fetch goes
     * to the network.
     */
    override fun initializeInvoice(invoiceId: String?) {
        logger.d { "initializeInvoice($invoiceId)" }
        if (this.invoiceId.get() != invoiceId && !invoiceId.isNullOrEmpty()) {
            this.invoiceId.set(invoiceId)
            this.paymentActionState.set(null)
            this.invoiceDetailsState.value = null
            this.loyaltyInvoiceState.value = null
        }
    }

    // The loyalty-enriched invoice wins when it belongs to the same invoice id
    override val invoiceDetails: Flow<Invoice>
        get() = combine(
            invoiceDetailsState.asStateFlow(),
            loyaltyInvoiceState
        ) { invoice, loyaltyInvoice ->
            if (
                invoice != null &&
                loyaltyInvoice != null &&
                invoice.invoiceId == loyaltyInvoice.invoiceId
            ) {
                loyaltyInvoice
            } else {
                // This is null before any fetch or after a reset, and filterNotNull drops it, so
                // collectors wait for the first loaded invoice.
                invoice
            }
        }.filterNotNull()

    override val cards: Flow<List<Card>>
        get() = invoiceDetails
            .mapNotNull { it.cards }

    override fun fetchInvoiceDetails(forced: Boolean): Flow<AsyncState<ResultInfo>> {
        logger.d { "fetchInvoiceDetails() forced($forced) updating..." }

        // When not forced and the cached basic invoice has the same id, no request is made and
        // ResultInfo(null) is returned. A fresh load clears the loyalty invoice so that stale
        // loyalty data cannot override the new invoice. It then preselects a card, for example id
        // "10" over "9", which also sets the method to ByCard.
        return wrapAsyncRequest(
            request = {
                val invoiceId = checkNotNull(invoiceId.get()) { "InvoiceId is required to fetch details" }
                val currentInvoiceState = invoiceDetailsState.value
                val currentInvoiceId = currentInvoiceState?.invoiceId
                logger.d {
                    "fetchAllInvoiceDetails() invoiceId($invoiceId) currentInvoiceId($currentInvoiceId)"
                }
                if (!forced && currentInvoiceState != null && invoiceId == currentInvoiceId) {
                    logger.d { "fetchInvoiceDetails() not changed" }

                    // onResult still records PaymentMethodRequired with the cached invoice as the
                    // current action.
                    return@wrapAsyncRequest PaymentMethodRequired(
                        currentInvoiceState
                    ) to ResultInfo(null)
                }
                val invoiceResponse =
                    invoiceNetworkClient.getInvoice(invoiceId) as GetInvoiceResponse
                featureFlags.isCheckInvoiceExecutedStatusEnabled()
                val invoice =
                    invoiceResponse.toInvoice(invoiceId, isLoyaltyPaymentsEnabled = true)

                logger.d { "fetchInvoiceDetails() completed" }

                loyaltyInvoiceState.value = null
                invoiceDetailsState.value = invoice
                // Preselect the card with the greatest numeric id
                val newSelectedCard = invoice.cards.maxByOrNull { it.id.toInt() }
                updateSelectedCard(newSelectedCard)

                PaymentMethodRequired(invoice) to ResultInfo(invoiceResponse.meta?.requestId)
            },
            onResult = { state -> paymentActionState.set(state.mapAsyncState { it.first }) }
        ).map { it.mapAsyncState { pair -> pair.second } }
            .flowOn(dispatchers.io)
    }


    override fun fetchAllInvoiceDetails(forced: Boolean): Flow<AsyncState<ResultInfo>> {
        logger.d { "fetchAllInvoiceDetails() forced($forced) updating..." }

        // Follows the same cache rule as fetchInvoiceDetails, but checks it against the loyalty
        // state and calls getFullInvoice. It leaves the basic invoice and the card selection
        // untouched.
        return wrapAsyncRequest(
            request = {
                val invoiceId = checkNotNull(invoiceId.get()) { "InvoiceId is required to fetch all details" }
                val currentInvoiceState = loyaltyInvoiceState.value
                val currentInvoiceId = currentInvoiceState?.invoiceId

                logger.d {
                    "fetchAllInvoiceDetails() invoiceId($invoiceId) currentInvoiceId($currentInvoiceId)"
                }
                if (!forced && currentInvoiceState != null && invoiceId == currentInvoiceId) {
                    logger.d { "fetchAllInvoiceDetails() not changed" }

                    return@wrapAsyncRequest PaymentMethodRequired(
                        currentInvoiceState
                    ) to ResultInfo(null)
                }
                val invoiceResponse =
                    invoiceNetworkClient.getFullInvoice(invoiceId) as GetInvoiceResponse
                featureFlags.isCheckInvoiceExecutedStatusEnabled()
                val invoice = invoiceResponse.toInvoice(invoiceId, isLoyaltyPaymentsEnabled = true)

                logger.d { "fetchAllInvoiceDetails() completed" }

                loyaltyInvoiceState.value =
                    invoice.copy(loyaltyInfoState = Invoice.LoyaltyInfoState.LOADED)

                PaymentMethodRequired(invoice) to ResultInfo(invoiceResponse.meta?.requestId)
            },
            onResult = { state -> paymentActionState.set(state.mapAsyncState { it.first }) })
            .onEach { state ->
                if (state is AsyncState.Error) {
                    // On failure the basic invoice is republished as loyalty state NONE, so
                    // invoiceDetails switches to it with that marker. If no basic invoice exists,
                    // the loyalty state becomes null.
                    val currentInvoiceState = invoiceDetailsState.value
                    loyaltyInvoiceState.value =
                        currentInvoiceState?.copy(loyaltyInfoState = Invoice.LoyaltyInfoState.NONE)
                }
            }.map { it.mapAsyncState { pair -> pair.second } }
            .flowOn(dispatchers.io)
    }


    /**
     * onResult receives the final state before it is emitted, so stored state is already updated
     * when collectors react.
     */
    private fun <T> wrapAsyncRequest(
        request: suspend () -> T,
        onResult: ((AsyncState<T>) -> Unit)?,
    ): Flow<AsyncState<T>> {
        return flow {
            emit(AsyncState.Loading)
            val state: AsyncState<T> = try {
                val result = request()
                AsyncState.Content(result)
            } catch (ex: Exception) {
                // Rethrown so that cancelling the collector stops the flow instead of becoming an
                // Error state.
                if (ex is CancellationException) throw ex
                logger.e(ex) { "${ex}Failed! " }
                // Other exceptions, such as the IllegalStateException from checkNotNull, are
                // wrapped so that Error always carries a PaylibException.
                AsyncState.Error(ex as? PaylibException ?: PaylibException(ex.message, ex))
            }
            onResult?.invoke(state)
            emit(state)
        }.flowOn(dispatchers.io)
    }

    /**
     * waitSec goes to getInvoice unchanged. onResult is null, so status polling never changes
     * paymentActionState.
     */
    override fun getPaymentStatusForExecutedInvoice(
        waitSec: Long?,
    ): Flow<AsyncState<PaymentStatusPayload>> {
        logger.d { "getPaymentStatusForExecutedInvoice(waitSec: $waitSec) starting..." }

        return wrapAsyncRequest(
            {
                // Unlike the other requests, this throws NoInvoiceIdError instead of an
                // IllegalStateException, so the Error carries that object directly.
                val invoiceId = invoiceId.get() ?: throw NoInvoiceIdError
                val invoice = invoiceNetworkClient.getInvoice(invoiceId, waitSec)
                        as GetInvoiceResponse

                // Every InvoiceStatus maps to one of four payload statuses, and EXECUTED and
                // UNDEFINED count as still processing.
                val status = when (invoice.invoiceStatus) {
                    InvoiceStatus.CREATED, InvoiceStatus.PARTIALLY_PAID,
                    InvoiceStatus.ON_CONFIRM, InvoiceStatus.NEW, InvoiceStatus.WAIT, InvoiceStatus.WAITING_CONFIRM,
                    InvoiceStatus.RECEIVED, InvoiceStatus.NEW_CARDS_RECEIVED, InvoiceStatus.EXECUTED,
                    InvoiceStatus.UNDEFINED -> PaymentStatusPayload.Status.PROCESSING

                    InvoiceStatus.PAID, InvoiceStatus.COMPLETED, InvoiceStatus.CONFIRMED -> {
                        PaymentStatusPayload.Status.PAYMENT_COMPLETED
                    }

                    InvoiceStatus.FAILED, InvoiceStatus.CANCELLED, InvoiceStatus.ERROR -> {
                        PaymentStatusPayload.Status.PAYMENT_ERROR
                    }

                    InvoiceStatus.REFUNDED, InvoiceStatus.EXPIRED, InvoiceStatus.REVERSED -> {
                        PaymentStatusPayload.Status.REFUND_COMPLETED
                    }
                }

                // A missing error gives code 0, so isWrongCard is false. Only code 10 sets it.
                val errorCode = invoice.error?.code ?: 0
                val isWrongCard = errorCode == 10
                val userMessage = invoice.error?.userMessage
                val requestId = invoice.meta?.requestId
                val isSubscription = invoice.invoice?.isSubscription
                // Each match of maskPattern is replaced by a bullet. A null paymentInfo or pan
                // leaves maskedPan null.
                val maskedPan = invoice.paymentInfo?.maskedPan?.replace(maskPattern, "\u2022")

                PaymentStatusPayload(
                    status = status,
                    isWrongCard = isWrongCard,
                    userMessage = userMessage,
                    requestId = requestId,
                    isSubscription = isSubscription,
                    maskedPan = maskedPan,
                ).also { logger.d { "${it}getInvoiceStatus() completed " } }
            }, null
        ).flowOn(dispatchers.io)
    }

    override fun confirmPayment(): Flow<AsyncState<ConfirmPaymentResult>> {
        logger.d { "confirmPayment() start..." }

        // Requires both an invoice id and a chosen method. If either is missing, the result is an
        // Error state before any network call.
        return wrapAsyncRequest({
            logger.d { "confirmPayment() requesting..." }
            val invoiceId =
                checkNotNull(invoiceId.get()) { "Invoice is required to confirm payment" }
            val method =
                checkNotNull(paymentMethod.get()) { "Payment method is required to confirm payment" }

            val result = invoiceNetworkClient.postInvoice(invoiceId, method)

            // Loyalty and card payments only validate the response. The link methods each require
            // their own field and throw through responseError when it is absent.
            val paymentAction = when (method) {
                is PaymentMethod.WithLoyalty -> {
                    result.check()
                    PaymentWithLoyaltyCompleted
                }
                is PaymentMethod.ByCard -> {
                    result.check()
                    PaymentCompleted
                }
                is PaymentMethod.Web -> WebPaymentLinkCreated(webPaymentLink = result.getWebLinkOrThrow())
                is PaymentMethod.ViaSberPayLink -> SberpayDeeplinkCreated(deeplink = result.deeplinkOrThrow())
                is PaymentMethod.Sbp -> SbpUrlReceived(formUrl = result.getLinkOrThrow())
                is PaymentMethod.TinkoffPay -> TinkoffPayUrlReceived(
                    formUrl = result.getLinkOrThrow(),
                )
                is PaymentMethod.Mobile -> MobileNumberVerificationInfoReceived(
                    actionParams = result.getUserActionsOrThrow(),
                )
            }

            logger.d { "confirmPayment() finished!" }
            // onResult stores only the action, so currentPaymentState reports, for example,
            // PaymentCompleted, or an Error state when the post or the checks fail.
            ConfirmPaymentResult(
                action = paymentAction,
                requestId = result.meta?.requestId
            )
        }, { state -> paymentActionState.set(state.mapAsyncState { result -> result.action }) }
        ).flowOn(dispatchers.io)
    }

    /**
     * Only null counts as missing here, so an empty formUrl is returned as it is, unlike in
     * getWebLinkOrThrow.
     */
    private fun PostInvoiceResponse.getLinkOrThrow(): String {
        return formUrl ?: throw responseError(error, meta)
    }

    /**
     * Passes only when the response has an error object whose code is 0. A null or empty link then
     * raises WebPaymentLinkIsNullOrEmptyError instead of a response error.
     */
    private fun PostInvoiceResponse.getWebLinkOrThrow(): String {
        if (error?.code != 0) {
            throw responseError(error, meta)
        }
        val link = formUrl
        if (link.isNullOrEmpty()) {
            throw WebPaymentLinkIsNullOrEmptyError
        }
        return link
    }

    private fun PostInvoiceResponse.getUserActionsOrThrow(): ActionParams {
        return userActions ?: throw responseError(error, meta)
    }

    private fun PostInvoiceResponse.deeplinkOrThrow(): String {
        return sberPayDeepLink ?: throw responseError(error, meta)
    }

    /**
     * Code 501 is tested first and yields invoiceError. Any other code, or a missing error object,
     * yields responseError, so only code 0 passes.
     */
    private fun PostInvoiceResponse.check() {
        if (error?.code == 501) {
            throw invoiceError(error, meta)
        }
        if (error?.code != 0) {
            throw responseError(error, meta)
        }
    }

    /**
     * Builds a new snapshot on every read. Both fields are null before initializeInvoice and any
     * request.
     */
    override val currentPaymentState: FinalPaymentState
        get() {
            val state = FinalPaymentState(
                invoiceId = invoiceId.get(),
                paymentActionState = paymentActionState.get(),
            )
            logger.d { "getCurrentPaymentState() state($state)" }
            return state
        }
}
