/*
 * Maps the backend's invoice answer into the domain Invoice. An error code other than 0 throws
 * instead. Missing order fields default to empty strings or 0. Cards and payment methods are
 * converted one by one, and the payment instrument and loyalty state are derived from the answer.
 * The file also maps AsyncState contents and builds the invoice and payment failure types.
 */
package ru.melrano.sdakit.paylibdomain.impl.entity.mapper

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Loyalty
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentInstrument
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PayLibServiceFailure
import ru.melrano.sdakit.paylibpayment.api.network.entity.ErrorModel
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.AvailablePaymentMethodType
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceCard
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoicePaymentInstrumentType
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.GetInvoiceResponse

/** The digits hidden in a masked card number. */
internal val maskPattern = Regex("[*xX]")

/**
 * Only Content runs transform. Error is returned as is, which type-checks because Error is an
 * AsyncState<Nothing>. Loading and None are the same shared objects.
 */
internal fun <T, R> AsyncState<T>.mapAsyncState(transform: (T) -> R): AsyncState<R> = when (this) {
    is AsyncState.Content -> AsyncState.Content(transform(value))
    is AsyncState.Error -> this
    AsyncState.Loading -> AsyncState.Loading
    AsyncState.None -> AsyncState.None
}

/** The backend refused the invoice itself (already paid, expired...). */
internal fun invoiceError(error: ErrorModel?, meta: RequestMeta?): Throwable =
    PayLibServiceFailure.InvoiceError(error?.code, error?.userMessage, error?.description, meta?.requestId)

/** The backend refused the payment, with its message for the user. */
internal fun responseError(error: ErrorModel?, meta: RequestMeta?): Throwable =
    PayLibServiceFailure.PaymentFailure.PaymentError(error?.code, error?.userMessage, error?.description, meta?.requestId)

/** The invoice of a backend answer; an answer with an error code is that error. */
internal fun GetInvoiceResponse.toInvoice(invoiceId: String, isLoyaltyPaymentsEnabled: Boolean): Invoice {
    // An error with code 0 counts as no error, so code 0 with a message still yields an invoice.
    // Any other code throws an InvoiceError carrying the request id from meta.
    error?.takeIf { it.code != 0 }?.let { throw invoiceError(it, meta) }
    val order = invoice?.order
    // The title falls back from the order's purpose to the application name, then to an empty
    // string. The amount defaults to 0 when there is no order.
    return Invoice(
        invoiceId = invoiceId,
        orderId = order?.orderId.orEmpty(),
        icon = image.orEmpty(),
        title = order?.purpose ?: applicationName.orEmpty(),
        amountValue = order?.amount ?: 0,
        visibleAmount = order?.visualAmount.orEmpty(),
        currency = order?.currency,
        cards = cards.map { it.toCard() },
        paymentWays = methods.map { PaymentWay(it.method?.toType(), it.action, it.disclaimer) },
        paymentInstrument = paymentInfo?.paymentParams?.let { params ->
            when (params.paymentType) {
                // An APP instrument without a deeplink gives no instrument. So does a WEB one
                // without a url, and so does any other type.
                InvoicePaymentInstrumentType.APP -> params.deeplink?.let { PaymentInstrument.SberPay(it) }
                InvoicePaymentInstrumentType.WEB -> params.paymentUrl?.let { PaymentInstrument.Web(it) }
                else -> null
            }
        },
        loyaltyInfoState = if (isLoyaltyPaymentsEnabled && cards.any { it.loyaltyAvailability }) {
            // Loyalty is offered only when the flag is on and at least one card supports it. For
            // example, the flag off with such a card still gives NONE.
            Invoice.LoyaltyInfoState.READY_TO_LOAD
        } else {
            Invoice.LoyaltyInfoState.NONE
        },
        isSubscription = invoice?.isSubscription ?: false
    )
}

/**
 * The when has no else branch, so a new backend constant must be added here. Both SberPay variants
 * collapse into one SBERPAY way, so the domain can't tell them apart.
 */
private fun AvailablePaymentMethodType.toType() = when (this) {
    AvailablePaymentMethodType.CARD -> PaymentWay.Type.CARD
    AvailablePaymentMethodType.MOBILE -> PaymentWay.Type.MOBILE
    AvailablePaymentMethodType.NEW -> PaymentWay.Type.NEW
    AvailablePaymentMethodType.TINKOFFPAY -> PaymentWay.Type.TINKOFFPAY
    AvailablePaymentMethodType.SBERPAY, AvailablePaymentMethodType.SBERPAY_DEEPLINK -> PaymentWay.Type.SBERPAY
    AvailablePaymentMethodType.SBP -> PaymentWay.Type.SBP
}

/**
 * The card's payment way is stored as the enum's ordinal, or 0 when missing, so reordering that
 * enum changes the stored numbers. A null masked number becomes an empty string.
 */
private fun InvoiceCard.toCard() = Card(
    id = id.toString(),
    info = maskedNumber.orEmpty(),
    image = image,
    bankName = bankInfo?.name,
    loyaltyAvailability = loyaltyAvailability,
    loyalty = loyalty?.let { Loyalty(it.minAmount, it.maxAmount, it.serviceCode, it.visualAmount, it.label, it.visualLabel) },
    paymentWay = paymentWay?.ordinal ?: 0
)
