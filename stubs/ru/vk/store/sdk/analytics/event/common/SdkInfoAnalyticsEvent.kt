// Stand-in for the store SDK's analytics event that names the billing SDK's flavor (not served):
// the app posts it once, when its billing client is made.
package ru.vk.store.sdk.analytics.event.common

import ru.vk.store.sdk.analytics.event.AnalyticsEvent

class SdkInfoAnalyticsEvent(flavor: String) : AnalyticsEvent() {
    override val eventName: String get() = "sdkInfo"
    override val eventData = mapOf("flavor" to flavor)
}
