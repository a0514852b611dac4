/*
 * Decodes one position of an invoice's order bundle. position_id and name have no defaults, so
 * decoding fails when either key is missing, while every other field falls back to null.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.domain.network.response.QuantityJson

@Serializable
internal data class InvoiceOrderBundleItemJson(
    @SerialName("position_id")
    val positionId: Int,
    val name: String,
    val quantity: QuantityJson? = null,
    @SerialName("item_amount")
    val itemAmount: Int? = null,
    @SerialName("item_code")
    val itemCode: String? = null,
    @SerialName("item_price")
    val itemPrice: Int? = null,
    val currency: String? = null,
    val image: String? = null
)
