package ru.melrano.sdakit.paylibnative.ui.analytics

/** Takes the sheet's analytics events. */
internal interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)

    /**
     * Forwards to track, so implementations override only track.
     */
    fun send(event: AnalyticsEvent) = track(event)
}
