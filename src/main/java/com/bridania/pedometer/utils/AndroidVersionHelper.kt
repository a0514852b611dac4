package com.bridania.pedometer.utils

import android.content.pm.PackageManager

/** What the device offers for counting steps. */
object AndroidVersionHelper {
    /** Whether the device has the hardware step counter and step detector sensors. */
    fun supportsStepDetector(packageManager: PackageManager): Boolean =
        packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER) &&
            hasStepDetector(packageManager)

    /** Whether the device has the hardware step detector sensor, with or without the counter. */
    fun hasStepDetector(packageManager: PackageManager): Boolean =
        packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)
}
