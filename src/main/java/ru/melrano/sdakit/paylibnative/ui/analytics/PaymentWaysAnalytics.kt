/*
 * Maps the way chosen in the selector to the analytics enum on each call, so the answer follows
 * the selector's current value and no copy is kept.
 */
package ru.melrano.sdakit.paylibnative.ui.analytics

import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection.PaymentWayType
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector

/** The payment way analytics reports: the one selected in the sheet. */
internal class PaymentWaysAnalytics(
    private val paylibStateManager: PaylibStateManager,
    private val paymentWaySelector: PaymentWaySelector
) : PaymentMethodProvider {

    /**
     * The when covers every PaymentWayType plus null, so a new type added to the enum fails to
     * compile here until it is mapped.
     */
    override fun currentPaymentMethod(): PaymentMethod? = when (paymentWaySelector.selectedWay.value) {
        PaymentWayType.CARD -> PaymentMethod.CARD
        // The web payment way is reported as NEW and BISTRO as SBP, while the other ways keep
        // their own names.
        PaymentWayType.WEBPAY -> PaymentMethod.NEW
        PaymentWayType.SBERPAY -> PaymentMethod.SBERPAY
        PaymentWayType.BISTRO -> PaymentMethod.SBP
        PaymentWayType.TINKOFF -> PaymentMethod.TINKOFF
        PaymentWayType.MOBILE -> PaymentMethod.MOBILE
        null -> null
    }

    /**
     * Gives the lower-cased enum name: with BISTRO selected it maps to SBP and returns "sbp". It
     * returns null when nothing is selected.
     */
    override fun paymentInfo(): String? = currentPaymentMethod()?.name?.lowercase()
}
