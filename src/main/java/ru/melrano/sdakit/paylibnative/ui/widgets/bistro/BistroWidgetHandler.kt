package ru.melrano.sdakit.paylibnative.ui.widgets.bistro

import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWay

/**
 * The [BistroWidgetHandler] handles the logic of the Bistro payment way.
 */
internal interface BistroWidgetHandler : PaymentWay {

    /**
     * Stops the work started by this handler
     */
    fun reset()

    /**
     * Sets whether this bistro payment way is single
     */
    fun setSingleWidget(isSingle: Boolean)

    /**
     * Returns state of whether this bistro payment way is single
     */
    fun singleWidgetState(): StateFlow<Boolean>

    /**
     * Performs logic when payment way was clicked
     */
    fun onBistroClicked()

    /**
     * Returns whether this payment way is available
     */
    suspend fun isBistroAvailable(): Boolean
}
