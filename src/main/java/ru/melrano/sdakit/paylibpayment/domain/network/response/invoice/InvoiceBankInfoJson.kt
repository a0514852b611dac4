/*
 * Carries a bank's name, country and image as kotlinx serialization JSON fields; each defaults to
 * null, so an object missing any key still decodes.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InvoiceBankInfoJson(
    @SerialName("bank_name")
    val name: String? = null,
    @SerialName("bank_country_code")
    val countryCode: String? = null,
    @SerialName("bank_country_name")
    val countryName: String? = null,
    @SerialName("bank_image")
    val image: String? = null
)
