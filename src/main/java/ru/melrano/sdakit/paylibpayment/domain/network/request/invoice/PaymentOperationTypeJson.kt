/*
 * Kinds of payment-body operation; InvoiceService indexes entries by a 1-based number, so
 * reordering changes the mapping.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.request.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class PaymentOperationTypeJson {
    @SerialName("payment") PAYMENT,
    @SerialName("loyalty") LOYALTY,
}
