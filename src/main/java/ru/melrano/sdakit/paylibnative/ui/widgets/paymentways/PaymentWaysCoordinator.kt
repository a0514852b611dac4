/*
 * Builds and drives the list of payment ways shown to the user. It asks each payment widget
 * whether it can be used, sorts the usable ones by the order the invoice lists its payment ways,
 * and publishes them as view items with one marked as selected. startCollecting must be called
 * first: it launches coroutines in a private scope that load the list under a mutex, turn widget
 * states into screen events and pay-button states, and rebuild the list whenever the selector's
 * choice changes. The proceed methods forward the action to the widget of the current selection,
 * and destroy resets the widgets and cancels the scope.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.utils.PaymentWayNames.toApiNames
import ru.melrano.sdakit.paylibnative.ui.utils.PaymentWayOrderComparator
import ru.melrano.sdakit.paylibnative.ui.widgets.bistro.BistroWidgetHandler
import ru.melrano.sdakit.paylibnative.ui.widgets.card.CardWidget
import ru.melrano.sdakit.paylibnative.ui.widgets.mobile.MobileWidgetHandler
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.viewobjects.PaymentWayVO
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayState
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayController
import ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff.TinkoffPresenter
import ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff.TinkoffState
import ru.melrano.sdakit.paylibnative.ui.widgets.webpay.WebPayPresenter
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

internal class PaymentWaysCoordinator(
    private val paymentModel: PaymentModel,
    private val analytics: AnalyticsTracker,
    private val router: InternalPaylibRouter,
    coroutineDispatchers: CoroutineDispatchers,
    override val sberPayWidget: SberPayController,
    override val bistroWidget: BistroWidgetHandler,
    override val tinkoffWidget: TinkoffPresenter,
    override val mobileWidget: MobileWidgetHandler,
    override val webPayWidget: WebPayPresenter,
    override val cardPayWidget: CardWidget,
    private val paymentWaySelector: PaymentWaySelector,
) : PaymentWaysDelegate {
    override val events = MutableSharedFlow<PaymentWaysEvent>()
    /**
     * With replay 1, a late subscriber still gets the latest button state, and DROP_OLDEST means
     * emit never suspends: on overflow the oldest value is discarded.
     */
    override val actions = MutableSharedFlow<PayButtonState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val widgetItems = MutableStateFlow<List<PaymentWayVO>>(emptyList())

    /**
     * The SupervisorJob keeps a failure in one collector from cancelling the other collectors
     * launched in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.default)
    /**
     * Written only inside the mutex during the initial load, and read by updateWidgetsVisibility
     * to decide which widgets to configure.
     */
    private var enabledWays = listOf<PaymentWaySelection.PaymentWayType>()
    /**
     * Makes proceedWithSelection wait until the initial load has finished and a selection has been
     * made.
     */
    private val mutex = Mutex()

    override fun startCollecting() {
        // Clears the list and hides the pay button while the ways are being loaded.
        scope.launch {
            widgetItems.emit(emptyList())
            actions.emit(PayButtonState.Hidden)
        }
        scope.launch {
            mutex.withLock {
                val selectedType = paymentWaySelector.selectedWay.value
                val widgets = loadWidgetItems(selectedType)
                enabledWays = widgets.map { it.widget }
                analytics.track(AnalyticsEvent.PaymentWaysLoaded(toApiNames(enabledWays)))
                updateWidgetsVisibility(widgets)

                //если предыдущий выбор пропал, то активируем первый в списке
                val newSelectedWay: PaymentWaySelection.PaymentWayType? =
                    (widgets.firstOrNull { it.selected } ?: widgets.firstOrNull())?.widget
                // Changing selectedWay also triggers the selectedWay collector at the end of this
                // method, which rebuilds the list.
                newSelectedWay?.also { paymentWaySelector.select(it) }
                widgetItems.emit(widgets)
            }
        }
        sberPayWidget.events
            .onEach { sberPayProviderEvent ->
                when (sberPayProviderEvent) {
                    is SberPayState.ErrorState -> {
                        // An error is reported as a screen event and also switches the pay button
                        // to Retry.
                        events.emit(PaymentWaysEvent.Error(sberPayProviderEvent.asyncState))
                        actions.emit(PayButtonState.Retry)
                    }
                    is SberPayState.Idle -> {
                        events.emit(PaymentWaysEvent.Idle)
                    }
                    is SberPayState.Loading -> {
                        events.emit(PaymentWaysEvent.Loading)
                    }
                    else -> Unit
                }
            }.launchIn(scope)

        // The card widget sets the pay button state directly.
        cardPayWidget.cardEvents().onEach {
            actions.emit(it.actionStyle)
        }.launchIn(scope)

        tinkoffWidget.events.onEach {
            when (it) {
                is TinkoffState.ErrorState -> {
                    events.emit(PaymentWaysEvent.Error(it.asyncState))
                    actions.emit(PayButtonState.Retry)
                }
                is TinkoffState.IdleState -> {
                    events.emit(PaymentWaysEvent.Idle)
                }
                is TinkoffState.ReadyState -> {
                    // TinkoffPay's ready state is reported to the screen as Loading.
                    events.emit(PaymentWaysEvent.Loading)
                }
                else -> Unit
            }
        }.launchIn(scope)

        paymentWaySelector.selectedWay
            .onEach {
                // Every selection change reruns the full availability check for every widget,
                // including loading the cards, and assigns the result without taking the mutex.
                widgetItems.value = loadWidgetItems(it)
            }.launchIn(scope)
    }

    /**
     * Returns false without acting when nothing is selected. Holding the mutex means it waits
     * until any ongoing initial load has finished.
     */
    override suspend fun proceedWithSelection(): Boolean {
        return mutex.withLock {
            paymentWaySelector.selectedWay.value?.let {
                widgetFor(it).proceedWithSelected()
                true
            } ?: false
        }
    }

    /**
     * A non-suspending variant that neither takes the mutex nor reports whether anything was
     * selected.
     */
    override fun proceedWithSelected() {
        paymentWaySelector.selectedWay.value?.let {
            widgetFor(it).proceedWithSelected()
        }
    }

    /**
     * The when covers every PaymentWayType, so adding a type makes this fail to compile until it
     * is mapped.
     */
    private fun widgetFor(wayType: PaymentWaySelection.PaymentWayType): PaymentWayWidget = when (wayType) {
        PaymentWaySelection.PaymentWayType.WEBPAY -> webPayWidget
        PaymentWaySelection.PaymentWayType.CARD -> cardPayWidget
        PaymentWaySelection.PaymentWayType.SBERPAY -> sberPayWidget
        PaymentWaySelection.PaymentWayType.BISTRO -> bistroWidget
        PaymentWaySelection.PaymentWayType.TINKOFF -> tinkoffWidget
        PaymentWaySelection.PaymentWayType.MOBILE -> mobileWidget
    }

    /**
     * Each widget is reset or cancelled before the scope is cancelled; after that, nothing
     * launched in this scope runs, so startCollecting has no effect.
     */
    override fun destroy() {
        sberPayWidget.reset()
        bistroWidget.reset()
        tinkoffWidget.cancel()
        mobileWidget.reset()
        cardPayWidget.onChangePaymentWayClick()
        webPayWidget.cancel()
        scope.cancel()
    }

    /**
     * Widgets are asked in a fixed order, and only the result is sorted by the invoice order.
     * Invoice types map to widget types here: SBP becomes BISTRO and NEW becomes WEBPAY.
     */
    private suspend fun collectAvailableWays(waysOrder: List<PaymentWay.Type>): List<PaymentWaySelection.PaymentWayType> {
        val availableWays: MutableList<PaymentWaySelection.PaymentWayType> = ArrayList()
        if (webPayWidget.isAvailable()) {
            availableWays.add(PaymentWaySelection.PaymentWayType.WEBPAY)
        }
        if (cardPayWidget.loadCards()) {
            availableWays.add(PaymentWaySelection.PaymentWayType.CARD)
        }
        if (tinkoffWidget.isAvailable()) {
            availableWays.add(PaymentWaySelection.PaymentWayType.TINKOFF)
        }
        if (mobileWidget.isMobileAvailable()) {
            availableWays.add(PaymentWaySelection.PaymentWayType.MOBILE)
        }
        if (bistroWidget.isBistroAvailable()) {
            availableWays.add(PaymentWaySelection.PaymentWayType.BISTRO)
        }
        if (sberPayWidget.checkAvailable()) {
            availableWays.add(PaymentWaySelection.PaymentWayType.SBERPAY)
        }
        val orderAsForWays = waysOrder.map {
            when (it) {
                PaymentWay.Type.SBP -> PaymentWaySelection.PaymentWayType.BISTRO
                PaymentWay.Type.CARD -> PaymentWaySelection.PaymentWayType.CARD
                PaymentWay.Type.NEW -> PaymentWaySelection.PaymentWayType.WEBPAY
                PaymentWay.Type.MOBILE -> PaymentWaySelection.PaymentWayType.MOBILE
                PaymentWay.Type.TINKOFFPAY -> PaymentWaySelection.PaymentWayType.TINKOFF
                PaymentWay.Type.SBERPAY -> PaymentWaySelection.PaymentWayType.SBERPAY
            }
        }
        return availableWays.sortedWith(PaymentWayOrderComparator<Any>(orderAsForWays))
    }

    private suspend fun loadWidgetItems(selectedType: PaymentWaySelection.PaymentWayType?): List<PaymentWayVO> {
        // Suspends until the invoice details flow emits a value, and uses only that first value.
        val paymentDetails = paymentModel.invoiceDetails.first()
        // Invoice payment ways with a null type are dropped before ordering.
        val availableWays = collectAvailableWays(paymentDetails.paymentWays.mapNotNull { it.type })
        return availableWays.mapIndexed { index, wayType ->
            PaymentWayVO(
                wayType,
                if (selectedType == null) {
                    // With no previous selection, the first available way is marked, so for [CARD,
                    // WEBPAY] only CARD is selected.
                    index == 0
                } else {
                    selectedType == wayType
                }
            )
        }
    }

    private fun updateWidgetsVisibility(widgets: List<PaymentWayVO>) {
        // True only when exactly one way is available. The widgets use this to switch into their
        // single-way mode.
        val isSingle = widgets.size == 1

        if (PaymentWaySelection.PaymentWayType.SBERPAY in enabledWays) {
            sberPayWidget.setEnabled(isSingle)
        }

        if (PaymentWaySelection.PaymentWayType.BISTRO in enabledWays) {
            bistroWidget.setSingleWidget(isSingle)
        }

        if (PaymentWaySelection.PaymentWayType.TINKOFF in enabledWays) {
            tinkoffWidget.setBusy(isSingle)
        }

        if (PaymentWaySelection.PaymentWayType.MOBILE in enabledWays) {
            mobileWidget.setSingleWidget(isSingle)
        }

        // Unlike the widgets above, card and web pay are updated whether or not they are in the
        // enabled list.
        cardPayWidget.setCardSelected(isSingle)
        webPayWidget.setBusy(isSingle)
    }
}
