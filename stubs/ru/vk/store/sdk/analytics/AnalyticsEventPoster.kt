// Stand-in for the store SDK's analytics poster: on a device it hands the app's analytics events
// to the store app, which is not rebuilt here. This one writes each event to the log under the
// app's package name.
package ru.vk.store.sdk.analytics

import android.content.Context
import android.util.Log
import ru.vk.store.sdk.analytics.event.AnalyticsEvent

object AnalyticsEventPoster {
    fun postAnalyticsEvent(context: Context, packageName: String, event: AnalyticsEvent) {
        Log.d("StoreAnalytics", "$packageName: ${event.eventName} ${event.eventData}")
    }
}
