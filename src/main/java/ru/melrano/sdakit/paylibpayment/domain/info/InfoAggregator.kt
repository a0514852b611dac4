/*
 * Builds the app and device details that the network clients send. The package name comes from the
 * ContextHolder, and the device map comes from the InfoSource. With the feature flag on, the map
 * also carries the client provider's channel and auth connector.
 */
package ru.melrano.sdakit.paylibpayment.domain.info

import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider

/**
 * Joins the app's package, the device details and, when the flag allows, the client's channel
 * and auth connector.
 */
public class InfoAggregator(
    private val infoSource: InfoSource,
    private val contextHolder: ContextHolder,
    private val clientInfoProvider: PaylibClientInfoProvider,
    private val featureFlags: PayLibPaymentFeatureFlags,
) : AppInfoProvider {

    /**
     * Read from the held context on each call.
     */
    override fun getPackageName(): String = contextHolder.context.packageName

    override fun getDeviceInfo(): Map<String, String> {
        var info = infoSource.getDeviceInfo()
        if (featureFlags.isUseChannelAndAuthConnector()) {
            // With the flag on, the client's values replace whatever the InfoSource gave, null
            // included. With it off, the source's values stay.
            info = info.copy(channel = clientInfoProvider.channel, authConnector = clientInfoProvider.authConnector)
        }
        // Null fields are dropped, so a missing value means an absent key, not an empty one. For
        // example, with the flag on, a channel of web and a null auth connector, the map holds
        // channel=web and has no auth_connector key.
        return listOfNotNull(
            info.devicePlatformType?.let { "device_platform_type" to it },
            info.devicePlatformVersion?.let { "device_platform_version" to it },
            info.deviceModel?.let { "device_model" to it },
            info.deviceManufacturer?.let { "device_manufacturer" to it },
            info.deviceId?.let { "device_id" to it },
            info.surface?.let { "surface" to it },
            info.surfaceVersion?.let { "surface_version" to it },
            info.channel?.let { "channel" to it },
            info.authConnector?.let { "auth_connector" to it },
        ).toMap()
    }
}
