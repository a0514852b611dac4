package ru.melrano.sdakit.paylibnative.api.analytics

/**
 * Domain events description.
 *
 * Shows user actions in the pay sheet.
 * Designed for calling [CustomPaylibAnalytics.logEvent].
 */
sealed class PaylibEvent {

    /**
     * Fires after paysheet is loaded.
     */
    object PaySheetLoaded : PaylibEvent()

    /**
     * Fires when a payment method is selected.
     *
     * @property methodType type of the selected payment method.
     */
    data class PaySheetPaymentMethodSelect(
        val methodType: String
    ) : PaylibEvent()

    /**
     * Fires when the full list of payment methods is shown.
     */
    object PaySheetPaymentMethodShowFull : PaylibEvent()

    /**
     * The event fires when the payment method is saved and paid with.
     */
    object PaySheetPaymentMethodSaveAndPay : PaylibEvent()

    /**
     * The event fires when payment proceeds with a payment method.
     *
     * @property methodType type of the payment method.
     */
    data class PaySheetPaymentProceed(
        val methodType: String
    ) : PaylibEvent()

    /**
     * The event fires when payment is tried again.
     */
    object PaySheetPaymentAgain : PaylibEvent()

    /**
     * The event fires on SBP payment.
     *
     * @property selectedAppBankName name of the selected bank.
     * @property selectedAppPackageName package name of the selected bank application.
     * @property installedApps installed bank apps.
     */
    data class PaySheetPaymentSBP(
        val selectedAppBankName: String,
        val selectedAppPackageName: String,
        val installedApps: List<String>
    ) : PaylibEvent()

    /**
     * Event fires when User starts adding phone number.
     */
    object PaySheetAddPhoneNumber : PaylibEvent()

    /**
     * Event fires when User confirms phone number.
     */
    object PaySheetPhoneNumberConfirmed : PaylibEvent()

    /**
     * The event fires when user requests the phone number code again.
     */
    object PaySheetPhoneNumberCodeAgain : PaylibEvent()

    /**
     * The event fires when user ticks/unticks save card checkbox.
     */
    data class PaySheetSaveCardSelected(
        val isSaveCardSelected: Boolean,
    ) : PaylibEvent()

    /**
     * The event fires when available paymethod list arrives
     */
    data class PaySheetPaymentAvailableMethods(
        val paymentMethods: List<String>
    ) : PaylibEvent()

    /**
     * The "fallback" event.
     */
    object Other : PaylibEvent()
}
