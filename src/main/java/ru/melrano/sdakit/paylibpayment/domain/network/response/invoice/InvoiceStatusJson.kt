/*
 * Invoice states keyed by their snake_case wire names, such as waiting_confirm for
 * WAITING_CONFIRM; undefined is a wire value of its own.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class InvoiceStatusJson {
    @SerialName("new") NEW,
    @SerialName("received") RECEIVED,
    @SerialName("completed") COMPLETED,
    @SerialName("cancelled") CANCELLED,
    @SerialName("error") ERROR,
    @SerialName("waiting_confirm") WAITING_CONFIRM,
    @SerialName("new_cards_received") NEW_CARDS_RECEIVED,
    @SerialName("undefined") UNDEFINED,
}
