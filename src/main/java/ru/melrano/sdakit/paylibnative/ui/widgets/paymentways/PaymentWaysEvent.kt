package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState

/** What the payment ways report to the invoice screen while a payment starts. */
internal sealed class PaymentWaysEvent {
    object Idle : PaymentWaysEvent()
    object Loading : PaymentWaysEvent()
    /**
     * Error wraps the AsyncState.Error as it came; Idle and Loading carry nothing.
     */
    data class Error(val asyncState: AsyncState.Error) : PaymentWaysEvent()
}
