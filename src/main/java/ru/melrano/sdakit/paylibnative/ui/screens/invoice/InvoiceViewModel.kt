/*
 * Turns the invoice, the selected payment way and the payment ways' actions into one
 * InvoiceDetailsViewState for the invoice screen. The PaymentWaysDelegate is started in init and
 * destroyed in onCleared, so its work spans the view model's life. The pay button asks the
 * delegate to proceed with the current selection. Closing reports a user close before the router
 * closes the sheet.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.invoice

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceDetailsViewState
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceDetailsViewStateFactory
import ru.melrano.sdakit.paylibnative.ui.utils.ext.mapInvoice
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection.PaymentWayType
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaysDelegate

/**
 * The invoice details: the product and its price, the payment ways the invoice and the device
 * allow, and the pay button that pays by the selected one.
 */
internal class InvoiceViewModel(
    private val model: PaymentModel,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val analytics: AnalyticsTracker,
    private val router: InternalPaylibRouter,
    private val paylibStateManager: PaylibStateManager,
    loggerFactory: PaylibLoggerFactory,
    private val viewStateFactory: InvoiceDetailsViewStateFactory,
    private val paymentWaySelector: PaymentWaySelector,
    val paymentWays: PaymentWaysDelegate
) : BaseViewModel<InvoiceDetailsViewState>() {

    private val logger = loggerFactory.get("InvoiceViewModel")

    init {
        paymentWays.startCollecting()
        // combine emits only after all three flows have emitted once, then rebuilds the state
        // whenever any of them changes. A null selected way falls back to CARD.
        collectIn(combine(model.invoiceDetails, paymentWaySelector.selectedWay, paymentWays.actions) { invoice, way, action ->
            viewStateFactory.createViewState(
                invoice.mapInvoice(false), AsyncState.Content(invoice), action, way ?: PaymentWayType.CARD, false
            )
        }) { state -> updateState { state } }
    }

    /** Runs before the fields are set (BaseViewModel), so it shows only the loading. */
    override fun createInitialState() = InvoiceDetailsViewState(
        null, false, PayButtonState.Hidden, false, true, false, PaymentWayType.CARD, false, false
    )

    fun onPayClick() {
        logger.d { "onPayClick(${paymentWaySelector.selectedWay.value})" }
        // proceedWithSelection suspends, so it runs in viewModelScope and is cancelled if the view
        // model is cleared first.
        viewModelScope.launch { paymentWays.proceedWithSelection() }
    }

    fun onCloseClick() {
        // The finish code is handed over before the router closes the sheet, so it is recorded
        // first.
        finishCodeReceiver.receiveFinishCode(PaylibFinishCode.CLOSED_BY_USER)
        router.close()
    }

    /**
     * Pairs with startCollecting in init.
     */
    override fun onCleared() = paymentWays.destroy()
}
