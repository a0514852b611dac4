/*
 * Permissions requested together at runtime: activity recognition alone.
 */
package com.bridania.pedometer.utils

import android.Manifest

val PERMISSIONS_PHYSICAL = arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)
