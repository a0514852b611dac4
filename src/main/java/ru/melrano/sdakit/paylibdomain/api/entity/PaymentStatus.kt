package ru.melrano.sdakit.paylibdomain.api.entity

/**
 * How the payment checker treats a status: still authorizing (may be polled again), failed,
 * cancelled, or no longer the invoice's concern (the purchase is checked next).
 */
public enum class PaymentStatus {
    Authorized,
    Canceled,
    Failed,
    /**
     * Unknown means the payment completed and the purchase is checked next.
     */
    Unknown
}
