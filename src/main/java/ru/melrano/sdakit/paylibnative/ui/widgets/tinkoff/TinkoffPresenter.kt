package ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWay

/**
 * определяет интерфейс взаимодействия с представлением и презентером.
 * она определяет, какие методы должен предоставить презентер для обработки различных событий,
 * происходящих в представлении.
 */
internal interface TinkoffPresenter: PaymentWay{
    /**
     * Stops whatever work the presenter has launched; the widget does not call it, so the owner of
     * the presenter must.
     */
    fun cancel()

    fun setBusy(isBusy: Boolean)

    /** состояние ожидания */
    val busyState: StateFlow<Boolean>

    /**
     * Forwards the tap on the widget; the selector decides what becomes selected.
     */
    fun selectPaymentWay()

    suspend fun isAvailable(): Boolean

    /**
     * Untyped shared flow, so collectors cannot rely on an element type from this interface.
     */
    val events: SharedFlow<*>



}
