package ru.melrano.sdakit.paylibnative.api.analytics

/**
 * The metric - attached event information part along with actual user action (see [PaylibEvent]).
 *
 * Use [PaylibEvent] to replicate business event (i.e. user's action).
 * Use [PaylibMetric] for concrete business information regarding the event.
 *
 * Used to pass analytics information to [CustomPaylibAnalytics.logEvent].
 *
 * @property name business-meaning name of the metric.
 * @property params collection of metric parameters.
 */
data class PaylibMetric(
    val name: String,
    val params: List<Param>
) {

    /**
     * Base class for analytical metric's parameters.
     *
     * @property name the name of the parameter.
     */
    sealed class Param {
        /**
         * Each subclass supplies the name through its constructor, so every parameter carries a
         * name next to its typed value.
         */
        abstract val name: String
    }

    /**
     * Metric parameter with [value] of String type attached to the business [name].
     *
     * @property name the name of the parameter.
     * @property value the value of the parameter.
     */
    data class StringParam(override val name: String, val value: String) : Param()

    /**
     * Metric's parameter describes how many apps installed in user's device.
     *
     * @property name the name of the parameter.
     * @property value the value of the parameter, how many apps installed.
     */
    data class IntParam(override val name: String, val value: Int) : Param() {
        /**
         * Defaults the name to "installed_apps_count", so IntParam(3) equals
         * IntParam("installed_apps_count", 3) and counts installed apps.
         */
        constructor(value: Int) : this("installed_apps_count", value)
    }
}
