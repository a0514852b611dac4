/*
 * A closed set of sheet events: plain objects for events with no detail and data classes for those
 * with one, so a tracker can match every case with when.
 */
package ru.melrano.sdakit.paylibnative.ui.analytics

/**
 * What happens in the payment sheet, as the sheet tracks it.
 */
internal sealed class AnalyticsEvent {
    /**
     * Detail-free events are singletons, so a when branch on one matches that object by equality.
     */
    object AddCardEvent : AnalyticsEvent()
    object AutoClose : AnalyticsEvent()
    object CardsScreenShown : AnalyticsEvent()
    object Close : AnalyticsEvent()
    object Loading : AnalyticsEvent()
    object LoyaltyCompleted : AnalyticsEvent()
    object NoInvoiceId : AnalyticsEvent()
    object PaymentCompleted : AnalyticsEvent()
    object SberPayClicked : AnalyticsEvent()
    object SberPayCompleted : AnalyticsEvent()
    object SberPayFailed : AnalyticsEvent()
    object SmsCodeSubmitted : AnalyticsEvent()

    /** [paymentInfo] names the payment way used, when known. */
    data class PaymentSuccess(val paymentInfo: String? = null) : AnalyticsEvent()
    data class PaymentFailed(val paymentInfo: String? = null) : AnalyticsEvent()
    /**
     * paymentMethod is null when no way is known, and trackers then send no method parameter.
     */
    data class PaymentMethodShown(val paymentMethod: PaymentMethod?) : AnalyticsEvent()
    /**
     * The names of the offered payment ways, handed on to the host's analytics as they are.
     */
    data class PaymentWaysLoaded(val paymentWays: List<String>) : AnalyticsEvent()
}
