/*
 * Contract for the mobile payment widget: a selected flag that the view observes, a single-widget
 * setter, click and payment actions, reset, and an availability check.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.mobile

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWayHandler

internal interface MobileWidgetHandler : PaymentWayHandler {
    val selectedState: MutableStateFlow<Boolean>
    fun setSingleWidget(isSingleWidget: Boolean)

    fun reset()

    fun onMobileClicked()

    suspend fun isMobileAvailable(): Boolean
}
