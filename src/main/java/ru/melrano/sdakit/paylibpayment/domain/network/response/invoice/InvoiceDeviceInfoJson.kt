/*
 * Decodes an invoice response's device details through kotlinx.serialization, mapping each
 * snake_case JSON key onto a property. Every property is a nullable String defaulting to null, so
 * missing keys still decode.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An explicit JSON null and an absent key both decode to null, so callers cannot tell them apart.
 */
@Serializable
internal data class InvoiceDeviceInfoJson(
    @SerialName("device_platform_type")
    val platformType: String? = null,
    @SerialName("device_platform_version")
    val platformVersion: String? = null,
    @SerialName("device_model")
    val model: String? = null,
    @SerialName("device_manufacturer")
    val manufacturer: String? = null,
    @SerialName("device_id")
    val id: String? = null,
    @SerialName("surface")
    val surface: String? = null,
    @SerialName("surface_version")
    val surfaceVersion: String? = null
)
