package ru.melrano.sdakit.paylibdomain.api.entity

import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentAction

/**
 * Snapshot of the payment: the invoice and the state of its last payment action.
 */
public data class FinalPaymentState(
    val invoiceId: String?,
    val paymentActionState: AsyncState<PaymentAction>?
)
