package ru.melrano.sdakit.paylibnative.ui.analytics

/** Tells analytics which payment way the user is paying with. */
internal interface PaymentMethodProvider {
    /**
     * PaymentWaysAnalytics returns null while no payment way is selected.
     */
    fun currentPaymentMethod(): PaymentMethod?

    fun paymentInfo(): String?
}
