/*
 * Enumerates the eight states that a Purchase can report.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.purchases

enum class PurchaseState {
    CREATED,
    INVOICE_CREATED,
    CONFIRMED,
    PAID,
    CANCELLED,
    CONSUMED,
    CLOSED,
    TERMINATED
}
