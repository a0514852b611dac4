// Stand-in for the store SDK's analytics event base class (not served): an event's name and its
// data, as the billing SDK's events override them.
package ru.vk.store.sdk.analytics.event

abstract class AnalyticsEvent {
    abstract val eventName: String
    open val eventData: Map<String, String> = emptyMap()
}
