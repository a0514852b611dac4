/*
 * Bank name with optional country code, country name and image.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

public data class InvoiceBankInfo(
    val name: String,
    val countryCode: String?,
    val countryName: String?,
    val image: String?
)
