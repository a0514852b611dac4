/*
 * Maps payment domain data into UI state. Invoices and cards become view objects, and purchase
 * states and integer codes become finish codes or throwables. Throwables become pay-button states
 * and user-facing PaymentError values. For an error screen, toPaymentErrorWithMessage first builds
 * a debug trace string, then toPaymentError picks either a fixed string resource or the backend's
 * own text. backendPaymentError is the shared step that prefers a non-empty server message over
 * the generic unknown-error resource.
 */
package ru.melrano.sdakit.paylibnative.ui.utils.ext

import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp.entity.BankOpenUnavailableException
import ru.melrano.sdakit.paylibnative.ui.core.sberpay.SberPayDeeplinkResolver
import ru.melrano.sdakit.paylibnative.ui.domain.error.DefaultPaymentException
import ru.melrano.sdakit.paylibnative.ui.domain.error.PaylibIllegalStateException
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO
import ru.melrano.sdakit.paylibnative.ui.screens.loading.LoadingViewModel
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentError
import ru.melrano.sdakit.paylibnative.ui.utils.TextProvider
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardVO
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PayLibBackendFailure
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PayLibServiceFailure
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PaylibException
import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.PurchaseState

/**
 * paymentActionByCard is the action title of the first CARD way, or empty when there is none.
 * hasValidCards only checks that the card list is non-empty. With loyalty disabled, the loyalty
 * state is forced to NONE whatever the invoice holds.
 */
internal fun Invoice.mapInvoice(loyaltyEnabled: Boolean) = InvoiceVO(
    invoiceId = invoiceId,
    icon = icon,
    title = title,
    visibleAmount = visibleAmount,
    hasValidCards = cards.isNotEmpty(),
    paymentWays = paymentWays,
    paymentActionByCard = this.paymentWays
        .find { it.type == PaymentWay.Type.CARD }
        ?.actionTitle.orEmpty(),
    loyaltyInfoState = if (loyaltyEnabled) loyaltyInfoState else Invoice.LoyaltyInfoState.NONE
)


/**
 * CANCELLED or TERMINATED give a PaymentFailure, which errorViewState turns into Hidden; every
 * other state ends in Retry.
 */
internal fun PurchaseState.purchaseViewState(): PayButtonState {
    return purchaseStateThrowable().errorViewState()
}

/**
 * Only CANCELLED and TERMINATED map to a payment failure; any other state yields a plain
 * Throwable, which errorViewState turns into Retry.
 */
internal fun PurchaseState.purchaseStateThrowable(): Throwable {
    return when (this) {
        PurchaseState.CANCELLED,
        PurchaseState.TERMINATED -> PayLibServiceFailure.PaymentFailure.PurchaseCheckingError()

        else -> Throwable()
    }
}



/**
 * addCard takes priority over the async state. None, Loading and Content all show Pay, with a null
 * amount or action becoming an empty string. Error is decided by errorViewState.
 */
internal fun <T> AsyncState<T>.toViewState(
    amount: String?,
    action: String?,
    addCard: Boolean
): PayButtonState {
    return when {
        addCard -> PayButtonState.AddCard
        else -> when (this) {
            is AsyncState.None, is AsyncState.Loading, is AsyncState.Content -> {
                PayButtonState.Pay(amount.orEmpty(), action.orEmpty())
            }

            is AsyncState.Error -> error.errorViewState()
        }
    }
}

/**
 * Branches are tested top to bottom. A null receiver fails every type check and gets Retry, as
 * does any unlisted type such as ServerError or NoInternetError.
 */
internal fun Throwable?.errorViewState(): PayButtonState {
    return when {
        this is PayLibBackendFailure.ClientError -> PayButtonState.Hidden
        this is PayLibBackendFailure.TimeoutError -> PayButtonState.Retry

        this is PayLibServiceFailure.PaymentFailure -> PayButtonState.Hidden

        this is PaylibIllegalStateException ||
        this is DefaultPaymentException ||
        this is SberPayDeeplinkResolver.SberPayDeeplinkError ||
        this is LoadingViewModel.UnknownPayment ||
        this is BankOpenUnavailableException -> PayButtonState.Hidden

        else -> PayButtonState.Retry
    }
}

/**
 * Order matters here: the specific PaymentFailure subtypes must come before the general
 * PayLibServiceFailure branch, or they would show backend text instead of their own resources.
 * message is used as the trace id only in the branches that pass it; a null receiver falls to the
 * unknown-error resource.
 */
private fun Throwable?.toPaymentError(
    message: String?
) = when {
    this is PayLibBackendFailure.NoInternetError -> {
        PaymentError.ResIdPaymentError(
            stringResId = R.string.paylib_native_payment_no_internet_error,
            traceId = message
        )
    }

    // Server and client errors carry errorMessage and errorCode, which are routed through
    // backendPaymentError just like service failures.
    this is PayLibBackendFailure.ServerError -> {
        backendPaymentError(
            userMessage = errorMessage,
            userCode = errorCode,
            debugMessage = message
        )
    }

    this is PayLibBackendFailure.ClientError -> {
        backendPaymentError(
            userMessage = errorMessage,
            userCode = errorCode,
            debugMessage = message
        )
    }

    this is PayLibServiceFailure.PaymentFailure.InvoiceExpiredError -> {
        PaymentError.ResIdPaymentError(
            stringResId = R.string.paylib_native_payment_expired_invoice_error,
            traceId = message,
            code = this.code?.toString()
        )
    }

    this is PayLibServiceFailure.PaymentFailure.AlreadyPayedError -> {
        PaymentError.ResIdPaymentError(
            stringResId = R.string.paylib_native_payment_already_paid_error,
            traceId = message,
            code = this.code?.toString()
        )
    }

    this is PayLibServiceFailure.PaymentFailure.PaymentCancelledError -> {
        PaymentError.ResIdPaymentError(
            stringResId = R.string.paylib_native_payment_cancelled_error,
            traceId = message,
            code = this.code?.toString()
        )
    }

    this is PayLibServiceFailure.PaymentFailure.InsufficientFundsError -> {
        PaymentError.ResIdPaymentError(
            stringResId = R.string.paylib_native_payment_insufficient_funds_error,
            traceId = message,
            code = this.code?.toString()
        )
    }

    // Instead of a fixed resource, this uses the error's own userMessage and code through
    // backendPaymentError.
    this is PayLibServiceFailure.PaymentFailure.InvoiceIsInProgressError -> {
        backendPaymentError(
            userMessage = userMessage,
            userCode = code,
            debugMessage = message
        )
    }

    this is PayLibServiceFailure -> backendPaymentError(
        userMessage = this.userMessage,
        userCode = code,
        debugMessage = message
    )

    // From here down, every branch uses the exception's own toString as the trace id and ignores
    // the passed message.
    this is PayLibBackendFailure.TimeoutError -> this.unknownPaymentError()

    this is DefaultPaymentException -> PaymentError.ResIdPaymentError(
        stringResId = R.string.paylib_native_payment_purchase_error,
        traceId = this.toString()
    )

    this is LoadingViewModel.UnknownPayment -> PaymentError.ResIdPaymentError(
        stringResId = R.string.paylib_native_payment_no_payment_ways_error,
        traceId = this.toString()
    )

    this is BankOpenUnavailableException -> PaymentError.ResIdPaymentError(
        stringResId = R.string.paylib_native_payment_bank_is_not_supported,
        traceId = this.toString()
    )

    this is PaylibIllegalStateException -> this.unknownPaymentError()

    // Unwraps one level of wrapping: the cause is mapped again with a freshly built debug message,
    // so nested wrappers recurse. Without a cause, the result is the unknown-error resource.
    this is PaylibException -> cause?.toPaymentErrorWithMessage() ?: this.unknownPaymentError()

    else -> this.unknownPaymentError()
}



/**
 * A null receiver yields a null trace id.
 */
internal fun Throwable?.unknownPaymentError() = PaymentError.ResIdPaymentError(
    stringResId = R.string.paylib_native_payment_unknown_error,
    traceId = this?.toString()
)

/**
 * For example, userMessage "Card declined" with code 51 gives TextPaymentError("Card declined",
 * code "51"). A null or empty userMessage with code 500 gives the unknown-error resource with code
 * "500".
 */
internal fun backendPaymentError(
    userMessage: String?,
    userCode: Int?,
    debugMessage: String?
): PaymentError = userMessage?.takeIf(String::isNotEmpty)?.let { message ->
    PaymentError.TextPaymentError(
        text = message,
        traceId = debugMessage,
        code = userCode?.toString()
    )
} ?: PaymentError.ResIdPaymentError(
    stringResId = R.string.paylib_native_payment_unknown_error,
    traceId = debugMessage,
    code = userCode?.toString()
)

internal fun Card.toCardViewObject() = CardVO(
    id = id,
    cardNumber = info,
    cardImageUrl = image,
    bankName = bankName,
    isLoyaltyAvailable = loyaltyAvailability,
    loyalty = loyalty
)

/**
 * NEW maps to WEBPAY and SBP to BISTRO; a way with a null type has no selection type.
 */
internal fun PaymentWay.toPaymentWayType(): PaymentWaySelection.PaymentWayType? {
    return when (type) {
        PaymentWay.Type.CARD -> PaymentWaySelection.PaymentWayType.CARD
        PaymentWay.Type.MOBILE -> PaymentWaySelection.PaymentWayType.MOBILE
        PaymentWay.Type.NEW -> PaymentWaySelection.PaymentWayType.WEBPAY
        PaymentWay.Type.TINKOFFPAY -> PaymentWaySelection.PaymentWayType.TINKOFF
        PaymentWay.Type.SBERPAY -> PaymentWaySelection.PaymentWayType.SBERPAY
        PaymentWay.Type.SBP -> PaymentWaySelection.PaymentWayType.BISTRO
        null -> null
    }
}

// Finish codes: 1 successful payment, 2 closed by user, 3 unhandled form error, 4 payment timeout.
internal fun Int.finishCodeToThrowable(): Throwable = when (this) {
    // Cancellation is a PaymentFailure, so errorViewState hides the button and toPaymentError
    // shows the cancelled resource. Code 1 and any unknown code fall to a plain Throwable, which
    // ends in Retry.
    2 -> PayLibServiceFailure.PaymentFailure.PaymentCancelledError(null, null, null, null)
    3 -> PayLibServiceFailure.PaymentFailure.PaymentCheckingError()
    // The timeout wraps a fresh SocketTimeoutException, giving Retry in errorViewState and the
    // unknown-error resource in toPaymentError.
    4 -> PayLibBackendFailure.TimeoutError(java.net.SocketTimeoutException())

    else -> Throwable()
}

/**
 * PAID and CONFIRMED count as success; every other state reports an unhandled form
 * error.
 */
internal fun PurchaseState.purchaseFinishCode(): PaylibFinishCode {
    return when (this) {
        PurchaseState.PAID,
        PurchaseState.CONFIRMED -> PaylibFinishCode.SUCCESSFUL_PAYMENT

        else -> PaylibFinishCode.UNHANDLED_FORM_ERROR
    }
}

/**
 * Unlike finishCodeToThrowable, any code outside 1 to 4, such as 0 or 5, throws
 * NoWhenBranchMatchedException instead of getting a default.
 */
internal fun Int.finishCodeOf(): PaylibFinishCode = when (this) {
    1 -> PaylibFinishCode.SUCCESSFUL_PAYMENT
    2 -> PaylibFinishCode.CLOSED_BY_USER
    3 -> PaylibFinishCode.UNHANDLED_FORM_ERROR
    4 -> PaylibFinishCode.PAYMENT_TIMEOUT
    else -> throw NoWhenBranchMatchedException()
}


/**
 * Argument-order wrapper around the extension form below.
 */
internal fun toPaymentErrorWithMessage(message: String?, error: Throwable?): PaymentError =
    error.toPaymentErrorWithMessage(message)

// The debug message prefers the error's own text, then its message, then the given fallback.
internal fun Throwable?.toPaymentErrorWithMessage(message: String? = null): PaymentError {

    // A TextProvider with null or empty text falls through to toString. The default
    // Throwable.toString includes the class name, so the fallback message is mainly reached when
    // the receiver is null.
    val debugMessage = when (this) {
        is TextProvider -> text?.takeIf { it.isNotEmpty() }

        else -> null
    } ?: this?.toString()?.takeIf { it.isNotEmpty() } ?: message
    // The chosen string becomes the trace id in the toPaymentError branches that pass message.
    return this.toPaymentError(debugMessage)
}
