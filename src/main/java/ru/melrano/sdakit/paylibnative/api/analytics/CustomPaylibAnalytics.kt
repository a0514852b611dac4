package ru.melrano.sdakit.paylibnative.api.analytics

/**
 * The Paylib event analytics interface.
 */
interface CustomPaylibAnalytics {

    /**
     * Logs the Paylib event analytics.
     *
     * @param event fired domain event with no information about metrics
     * @param metric business meaning part of information about event
     */
    fun logEvent(event: PaylibEvent, metric: PaylibMetric)
}
