package ru.melrano.sdakit.paylibdomain.api.entity

/**
 * The invoice's payment status as the backend reports it after the payment was executed.
 */
public data class PaymentStatusPayload(
    val status: Status,
    val isWrongCard: Boolean,
    val userMessage: String?,
    val requestId: String?,
    val isSubscription: Boolean?,
    val maskedPan: String?,
) {
    public enum class Status { PROCESSING, PAYMENT_COMPLETED, PAYMENT_ERROR, REFUND_COMPLETED }

    /** Completed payments go on to the purchase check, the rest are retried or reported. */
    val result: PaymentStatus
        get() = when (status) {
            // Authorized here means still processing; it is the only status that is retried.
            Status.PROCESSING -> PaymentStatus.Authorized
            // Completed maps to Unknown, not Authorized: the invoice has nothing more to report,
            // so the purchase is checked next.
            Status.PAYMENT_COMPLETED -> PaymentStatus.Unknown
            Status.PAYMENT_ERROR -> PaymentStatus.Failed
            Status.REFUND_COMPLETED -> PaymentStatus.Canceled
        }

    /** A payment still in progress is worth asking about again. */
    val retry: Boolean get() = status == Status.PROCESSING

    /** Whether the host app is to be closed after the success screen. */
    val closeApplication: Boolean get() = false

    val message: String? get() = userMessage

    val traceId: String? get() = requestId

    /**
     * The unboxed finish code the status ends the sheet with once it is no longer polled:
     * 1 successful payment, 2 closed by user (refunded), 3 form error, 4 payment timeout (still
     * processing).
     */
    val finishCode: Int
        get() = when (status) {
            Status.PAYMENT_COMPLETED -> 1
            Status.REFUND_COMPLETED -> 2
            Status.PAYMENT_ERROR -> 3
            // A payment still processing when polling stops ends as a timeout.
            Status.PROCESSING -> 4
        }
}
