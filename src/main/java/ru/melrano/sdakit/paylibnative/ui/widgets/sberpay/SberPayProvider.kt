/*
 * Narrows the payment-way event stream to SberPay states and adds availability checking, resetting
 * and enabling.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.sberpay

import kotlinx.coroutines.flow.SharedFlow
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWayProvider

internal interface SberPayProvider : PaymentWayProvider {
    override val events: SharedFlow<SberPayState>
    suspend fun checkAvailable(): Boolean
    fun reset()
    fun setEnabled(value: Boolean)
}
