package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker

/** Holds the payment way selected on the invoice screen, shared by its widgets. */
internal class PaymentWaySelectorImpl(private val analytics: AnalyticsTracker) : PaymentWaySelector {

    /**
     * Null means no way is chosen yet. StateFlow skips equal values, so selecting the same way
     * again does not notify collectors.
     */
    private val selected = MutableStateFlow<PaymentWaySelection.PaymentWayType?>(null)

    override val selectedWay: StateFlow<PaymentWaySelection.PaymentWayType?> = selected

    override fun select(way: PaymentWaySelection.PaymentWayType) {
        selected.value = way
    }
}
