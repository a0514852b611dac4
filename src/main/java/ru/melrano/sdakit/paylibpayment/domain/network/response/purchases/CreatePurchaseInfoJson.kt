/*
 * Holds a purchase's identifiers as decoded from JSON.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.purchases

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without "purchase_id", which has no default; a missing "invoice_id" becomes null.
 */
@Serializable
internal data class CreatePurchaseInfoJson(
    @SerialName("purchase_id")
    val purchaseId: String,
    @SerialName("invoice_id")
    val invoiceId: String? = null
)
