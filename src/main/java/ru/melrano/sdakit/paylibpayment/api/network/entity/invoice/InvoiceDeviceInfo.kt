/*
 * Holds device and surface details as seven nullable strings, so any of them may be absent.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

data class InvoiceDeviceInfo(
    val platformType: String?,
    val platformVersion: String?,
    val model: String?,
    val manufacturer: String?,
    val id: String?,
    val surface: String?,
    val surfaceVersion: String?
)
