package ru.melrano.sdakit.paylibnative.ui.widgets.webpay

import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWay

/**
 * определяет интерфейс взаимодействия с представлением и презентером.
 * она определяет, какие методы должен предоставить презентер для обработки различных событий,
 * происходящих в представлении.
 */
internal interface WebPayPresenter : PaymentWay {

    /**
     * Stops work the presenter has launched; the owner must call it when the screen goes away.
     */
    fun cancel()

    fun setBusy(isBusy: Boolean)

    /** состояние ожидания */
    val busyState: StateFlow<Boolean>

    fun selectPaymentWay()

    /**
     * Suspends until invoice details are available.
     */
    suspend fun isAvailable(): Boolean
}
