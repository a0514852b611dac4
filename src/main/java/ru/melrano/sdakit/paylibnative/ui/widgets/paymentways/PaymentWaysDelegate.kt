/*
 * Declares what the invoice screen and PaymentWaysView use from the payment ways. It exposes one
 * widget handler per way, which PaymentWaysView binds its views to; the card handler also supplies
 * the card view's text and click. It also exposes the events and pay-button flows, the list of
 * ways shown, and the calls that start collecting, proceed with a payment and tear down.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.widgets.bistro.BistroWidgetHandler
import ru.melrano.sdakit.paylibnative.ui.widgets.card.CardWidget
import ru.melrano.sdakit.paylibnative.ui.widgets.mobile.MobileWidgetHandler
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.viewobjects.PaymentWayVO
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayController
import ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff.TinkoffPresenter
import ru.melrano.sdakit.paylibnative.ui.widgets.webpay.WebPayPresenter

/** The invoice screen's payment ways: their widgets, the list shown, and the payment by the selected one. */
internal interface PaymentWaysDelegate {
    val sberPayWidget: SberPayController
    val bistroWidget: BistroWidgetHandler
    val tinkoffWidget: TinkoffPresenter
    val mobileWidget: MobileWidgetHandler
    val webPayWidget: WebPayPresenter
    val cardPayWidget: CardWidget
    /**
     * The flows are exposed as mutable types, so any holder of the delegate can emit into them,
     * not only its implementation.
     */
    val events: MutableSharedFlow<PaymentWaysEvent>
    val actions: MutableSharedFlow<PayButtonState>
    val widgetItems: MutableStateFlow<List<PaymentWayVO>>

    fun startCollecting()

    suspend fun proceedWithSelection(): Boolean

    fun proceedWithSelected()

    fun destroy()
}
