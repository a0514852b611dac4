// Stand-in for the store SDK's analytics poster (an obfuscated helper named as a type): on a
// device it hands the app's analytics events to the store app, which is not rebuilt here. This
// one writes each event to the log under the app's package name.
package com.google.android.gms.common

import android.content.Context
import android.util.Log
import ru.vk.store.sdk.analytics.event.AnalyticsEvent

object zzy {
    fun postAnalyticsEvent(context: Context, packageName: String, event: AnalyticsEvent) {
        Log.d("StoreAnalytics", "$packageName: ${event.eventName} ${event.eventData}")
    }
}
