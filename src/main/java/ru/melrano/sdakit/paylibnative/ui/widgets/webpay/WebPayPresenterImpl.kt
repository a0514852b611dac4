/*
 * Decides whether the web-payment row is offered and, once it is chosen, which screen to route to.
 * isAvailable and performPayment both read the current invoice details from the model's flow with
 * first(). performPayment either routes to add-card at once or launches a coroutine on the
 * presenter's own scope to pick between save-card and the web screen. The busy flag is changed
 * only through setBusy, never by this class. After cancel, later launches on the scope do not run
 * their bodies.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.webpay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.viewobjects.WebScreenStartParams
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

/**
 * реализация интерфейса WebPayPresenter
 * Он будет получать события от представления и выполнять соответствующие действия
 */
internal class WebPayPresenterImpl(
    private val model: PaymentModel,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentWaySelector: PaymentWaySelector,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val analytics: AnalyticsTracker,
) : WebPayPresenter {

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope and its other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.default)
    private val busyFlow = MutableStateFlow(false)

    override fun setBusy(isBusy: Boolean) {
        busyFlow.value = isBusy
    }

    override val busyState: StateFlow<Boolean>
        get() = busyFlow

    override fun selectPaymentWay() {
        paymentWaySelector.select(PaymentWaySelection.PaymentWayType.WEBPAY)
    }

    /**
     * Example: ways [NEW, CARD] with one saved card give true && (false || false) = false. Ways
     * [NEW] give true whatever the cards are. Ways [CARD] alone give false.
     */
    override suspend fun isAvailable(): Boolean {
        val invoiceDetail = model.invoiceDetails.first()
        val isWeLink = invoiceDetail.paymentWays.any { it.type == PaymentWay.Type.NEW }
        val isSberLink = invoiceDetail.paymentWays.any { it.type == PaymentWay.Type.CARD }
        //if SberLink available then check no any available SberLink cards to enable this row
        return isWeLink && (!isSberLink || invoiceDetail.cards.isEmpty())
    }

    /** Переход к оплате: добавление карты либо веб-оплата */
    override fun performPayment() {

        // This flag takes priority over everything else and routes without reading invoice
        // details.
        if (config.isPaylibAddCardFlowWithProfileEnabled) {
            analytics.track(AnalyticsEvent.AddCardEvent)
            router.routeToAddCard()
            return
        }

        scope.launch {
            // For a subscription, the save-card route is skipped and the web screen is asked to
            // save the card.
            val needSaveCards = model.invoiceDetails.first().isSubscription
            val isSberLink = model.invoiceDetails.first().paymentWays
                .any { it.type == PaymentWay.Type.CARD }
            // Save-card route only when the flag is on, CARD is offered and this is not a
            // subscription; otherwise web payment, which saves the card for a subscription.
            if (config.isPaylibUseSaveCardFlowEnabled && isSberLink && !needSaveCards) {
                router.routeToSaveCard()
            } else {
                // isCardShouldBeSaved is true only for subscription invoices.
                router.navigate(WebScreenStartParams(isCardShouldBeSaved = needSaveCards))
            }
        }
    }

    override fun cancel() {
        // A cancelled scope cannot start new work, so the presenter cannot be used for payment
        // after this call.
        scope.cancel()
    }
}
