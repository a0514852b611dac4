/*
 * Backs the mobile payment widget. It holds the flag the view observes and forwards clicks to the
 * shared PaymentWaySelector and payment to the router. It decides availability from the config
 * switch and the invoice's payment ways. selectedState holds false until setSingleWidget writes to
 * it.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.mobile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

internal class MobileWidgetHandlerImpl(
    private val paymentModel: PaymentModel,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentWaySelector: PaymentWaySelector,
    coroutineDispatchers: CoroutineDispatchers,
    loggerFactory: PaylibLoggerFactory
) : MobileWidgetHandler {

    private val logger = loggerFactory.get("MobileWidgetHandlerImpl")

    /**
     * The SupervisorJob keeps one failing child from cancelling its siblings, and reset cancels
     * the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.default)

    override val selectedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun setSingleWidget(isSingleWidget: Boolean) {
        logger.d { "init isSingleWidget($isSingleWidget)" }
        // MobileWidgetView disables its logo view while this value is true.
        selectedState.value = isSingleWidget
    }

    override fun onMobileClicked() {
        logger.d { "onMobileClicked" }
        with(paymentWaySelector) {
            // Selection goes through the shared selector, and this handler does not touch
            // selectedState on click.
            select(PaymentWaySelection.PaymentWayType.MOBILE)
        }
    }

    override fun performPayment() {
        logger.d { "performPayment" }
        with(router) { performPayment(PaymentWaySelection.PaymentWayType.MOBILE) }
    }

    private suspend fun hasMobileWay(): Boolean {
        // first() suspends until invoiceDetails emits, then checks only that one snapshot: a list
        // holding any MOBILE entry gives true, and an empty list gives false.
        return paymentModel.invoiceDetails.first().paymentWays.any { it.type == PaymentWay.Type.MOBILE }
    }

    override fun reset() {
        logger.d { "reset" }
        scope.cancel()
    }

    override suspend fun isMobileAvailable(): Boolean {
        val isPaylibMobileEnabled = config.isPaylibMobileEnabled
        logger.d { "isMobileAvailable isPaylibMobileEnabled($isPaylibMobileEnabled)" }
        // The config is checked first, so a disabled config returns false without waiting on
        // invoice details.
        if (!isPaylibMobileEnabled) {
            return false
        }
        val hasMobileWay = hasMobileWay()
        logger.d {"isMobileAvailable isPaymentWaysContainsMobile($hasMobileWay)" }
        return hasMobileWay
    }
}
