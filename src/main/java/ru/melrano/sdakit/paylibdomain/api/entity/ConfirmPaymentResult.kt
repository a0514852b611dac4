package ru.melrano.sdakit.paylibdomain.api.entity

import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentAction

/**
 * What the backend answered to a payment: the next action and the request id of the answer.
 */
public data class ConfirmPaymentResult(
    val action: PaymentAction,
    val requestId: String?
) {
    val paymentAction: PaymentAction get() = action
    val paymentState: PaymentAction get() = action
    /**
     * Empty when requestId is null; paymentAction and paymentState both alias action.
     */
    val paymentId: String get() = requestId.orEmpty()
}
