package ru.rustore.sdk.core.util

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.pm.ResolveInfo
import java.util.Collections
import java.util.WeakHashMap

/** The package of the store app, whose services the SDK binds. */
internal const val RUSTORE_PACKAGE_NAME = "ru.vk.store"

/** The component of the first of these services that the store app itself declares, or null. */
fun List<ResolveInfo>.findRuStoreServiceComponentName(): ComponentName? =
    firstOrNull { it.serviceInfo?.packageName == RUSTORE_PACKAGE_NAME }
        ?.serviceInfo?.let { ComponentName(it.packageName, it.name) }

/**
 * Weak keys let a dropped connection be collected; the set is synchronized so calls from several
 * threads see the same entries.
 */
private val unboundConnections = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<ServiceConnection, Boolean>()))

/** Unbinds [connection], if any, once; a connection that is no longer bound is left alone. */
fun Context.unbindServiceSafely(connection: ServiceConnection?) {
    // add returns false for a connection already in the set, so a repeated call for the same
    // connection does nothing.
    if (connection == null || !unboundConnections.add(connection)) return
    try {
        unbindService(connection)
    } catch (_: IllegalArgumentException) {
        // Already unbound.
    }
}
