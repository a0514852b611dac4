package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

/**
 * Status of an invoice. The first eight keep the order of InvoiceStatusNames;
 * the rest are the ones the invoice decoder and the payment model name.
 */
public enum class InvoiceStatus {
    CREATED,
    EXECUTED,
    CANCELLED,
    PAID,
    CONFIRMED,
    REVERSED,
    REFUNDED,
    WAIT,
    /**
     * From here on there are no InvoiceStatusNames codes: stringValueOf(9), which would be
     * PARTIALLY_PAID, returns "null".
     */
    PARTIALLY_PAID,
    ON_CONFIRM,
    FAILED,
    EXPIRED,
    NEW,
    RECEIVED,
    COMPLETED,
    ERROR,
    WAITING_CONFIRM,
    NEW_CARDS_RECEIVED,
    UNDEFINED
}
