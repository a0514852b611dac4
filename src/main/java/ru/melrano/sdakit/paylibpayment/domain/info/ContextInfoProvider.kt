/*
 * Reports device details from android.os.Build and the context's package name, for InfoAggregator
 * to turn into request keys.
 */
package ru.melrano.sdakit.paylibpayment.domain.info

import android.content.Context
import android.os.Build
import ru.melrano.sdakit.paylibpayment.domain.network.model.DeviceInfo

/** The device details the platform reports. */
public class ContextInfoProvider(private val context: Context) : InfoSource {
    /**
     * The platform type is the fixed text ANDROID, and surface carries the host app's package
     * name.
     */
    override fun getDeviceInfo(): DeviceInfo = DeviceInfo(
        devicePlatformType = "ANDROID",
        devicePlatformVersion = Build.VERSION.RELEASE,
        deviceModel = Build.MODEL,
        deviceManufacturer = Build.MANUFACTURER,
        surface = context.packageName,
    )
}
