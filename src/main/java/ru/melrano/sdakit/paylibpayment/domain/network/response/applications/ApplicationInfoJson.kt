/*
 * Decodes an answer's purchase and invoice ids; either is null when the JSON leaves it out.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.applications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApplicationInfoJson(
    @SerialName("purchase_id") val purchaseId: String? = null,
    @SerialName("invoice_id") val invoiceId: String? = null,
)
