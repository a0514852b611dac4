/*
 * Decodes a bank's name, logo URL, schema and package name from snake_case keys; each field
 * defaults to null when absent.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.bistro

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BankJson(
    @SerialName("bank_name") val bankName: String? = null,
    @SerialName("logo_url") val bankLogoUrl: String? = null,
    @SerialName("schema") val bankSchema: String? = null,
    @SerialName("package_name") val bankPackageName: String? = null,
)
