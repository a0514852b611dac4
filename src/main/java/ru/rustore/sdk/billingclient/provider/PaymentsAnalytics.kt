/*
 * Receives the payment sheet's analytics events and writes each one to the Android debug log,
 * tagged with the app's package name.
 */
package ru.rustore.sdk.billingclient.provider

import android.content.Context
import android.util.Log
import ru.melrano.sdakit.paylibnative.api.analytics.CustomPaylibAnalytics
import ru.melrano.sdakit.paylibnative.api.analytics.PaylibEvent
import ru.melrano.sdakit.paylibnative.api.analytics.PaylibMetric
import ru.rustore.sdk.billingclient.model.analytics.BillingAnalyticsEvent

/** The payment sheet's analytics for [packageName]: the billing events it maps to, in the log. */
internal class PaymentsAnalytics(
    private val context: Context,
    private val packageName: String,
) : CustomPaylibAnalytics {

    override fun logEvent(event: PaylibEvent, metric: PaylibMetric) {
        // Only PaySheetLoaded maps to a billing event. Every other event gives null here, so the
        // log line falls back to the event's own name.
        val billingEvent = when (event) {
            PaylibEvent.PaySheetLoaded -> BillingAnalyticsEvent.PaySheetLoad
            else -> null
        }
        Log.d("PaymentsAnalytics", "$packageName: ${billingEvent?.eventName ?: event} ${metric.name}")
    }
}
