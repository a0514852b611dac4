/*
 * Turns each sheet event into a host analytics event plus a metric named after the event's class,
 * and logs both through the host's analytics in one call.
 */
package ru.melrano.sdakit.paylibnative.ui.analytics

import ru.melrano.sdakit.paylibnative.api.analytics.CustomPaylibAnalytics
import ru.melrano.sdakit.paylibnative.api.analytics.PaylibEvent
import ru.melrano.sdakit.paylibnative.api.analytics.PaylibMetric

/** Hands the sheet's events to the host's analytics as paylib events with their metric. */
internal class CustomAnalyticsTracker(
    private val customPaylibAnalytics: CustomPaylibAnalytics
) : AnalyticsTracker {

    override fun track(event: AnalyticsEvent) {
        // Only the listed events get their own host event. Every other one, such as Loading or
        // Close, goes out as PaylibEvent.Other and is told apart only by its metric name. A
        // PaymentSuccess with null info proceeds with an empty string.
        val paylibEvent = when (event) {
            is AnalyticsEvent.PaymentWaysLoaded -> PaylibEvent.PaySheetPaymentAvailableMethods(event.paymentWays)
            is AnalyticsEvent.PaymentSuccess -> PaylibEvent.PaySheetPaymentProceed(event.paymentInfo.orEmpty())
            is AnalyticsEvent.PaymentFailed -> PaylibEvent.PaySheetPaymentAgain
            AnalyticsEvent.AddCardEvent -> PaylibEvent.PaySheetPaymentMethodSaveAndPay
            // The select event carries a fixed method name rather than the currently selected way.
            AnalyticsEvent.SberPayClicked -> PaylibEvent.PaySheetPaymentMethodSelect("sberpay")
            AnalyticsEvent.SmsCodeSubmitted -> PaylibEvent.PaySheetPhoneNumberConfirmed
            AnalyticsEvent.CardsScreenShown -> PaylibEvent.PaySheetPaymentMethodShowFull
            else -> PaylibEvent.Other
        }
        // Only the payment events get a "method" parameter, and only when their detail is
        // non-null. For example, PaymentSuccess("card") gives [method=card] and
        // PaymentSuccess(null) gives an empty list. PaymentMethodShown sends the enum name, so
        // CARD stays upper case.
        val params = when (event) {
            is AnalyticsEvent.PaymentSuccess -> listOfNotNull(event.paymentInfo?.let { PaylibMetric.StringParam("method", it) })
            is AnalyticsEvent.PaymentFailed -> listOfNotNull(event.paymentInfo?.let { PaylibMetric.StringParam("method", it) })
            is AnalyticsEvent.PaymentMethodShown -> listOfNotNull(event.paymentMethod?.let { PaylibMetric.StringParam("method", it.name) })
            else -> emptyList()
        }
        // The metric name is the event class's simple name, for example "PaymentSuccess" or
        // "Loading".
        customPaylibAnalytics.logEvent(paylibEvent, PaylibMetric(event::class.java.simpleName, params))
    }
}
