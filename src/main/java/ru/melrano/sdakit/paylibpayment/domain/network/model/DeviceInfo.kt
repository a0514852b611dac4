/*
 * Holds optional device and client descriptors; every field defaults to null, so callers set only
 * what they know.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.model

public data class DeviceInfo(
    val devicePlatformType: String? = null,
    val devicePlatformVersion: String? = null,
    val deviceModel: String? = null,
    val deviceManufacturer: String? = null,
    val deviceId: String? = null,
    val surface: String? = null,
    val surfaceVersion: String? = null,
    val channel: String? = null,
    val authConnector: String? = null,
)
