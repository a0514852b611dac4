/*
 * Implements the Bistro payment way. Bistro is available only when the config enables SBP and the
 * invoice offers an SBP payment way. A click only records the BISTRO selection through
 * PaymentWaySelector, and performPayment later asks the router to pay with that type. A StateFlow
 * holds the single-widget flag, which callers set and observe.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.bistro

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLogger
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

internal class BistroWidgetHandlerImpl(
    private val model: PaymentModel,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentWaySelector: PaymentWaySelector,
    coroutineDispatchers: CoroutineDispatchers,
    loggerFactory: PaylibLoggerFactory,
) : BistroWidgetHandler {

    private val logger: PaylibLogger = loggerFactory.get("BistroWidgetHandlerImpl")
    /**
     * The SupervisorJob keeps one child's failure from cancelling its siblings. reset cancels the
     * scope, and a cancelled scope cannot start new work.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatchers.default)

    /**
     * The flag stays false until setSingleWidget is called, and collectors receive only changes of
     * the value.
     */
    private val singleWidgetFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override fun reset() {
        logger.d { "reset" }
        scope.cancel()
    }

    override fun setSingleWidget(isSingle: Boolean) {
        logger.d { "init isSingleWidget($isSingle)" }
        singleWidgetFlow.value = isSingle
    }

    override fun singleWidgetState(): StateFlow<Boolean> = singleWidgetFlow

    override fun onBistroClicked() {
        logger.d { "onBistroClicked" }
        // Only the selection is recorded here, and no payment starts.
        paymentWaySelector.select(PaymentWaySelection.PaymentWayType.BISTRO)
    }

    override suspend fun isBistroAvailable(): Boolean {
        val isPaylibSbpEnabled = config.isPaylibSbpEnabled
        logger.d { "isBistroAvailable isPaylibSbpEnabled($isPaylibSbpEnabled)" }
        // The config flag is checked first, so the invoice details are not awaited when SBP is
        // disabled.
        if (!isPaylibSbpEnabled) {
            return false
        }
        val isPaymentWaysContainBistro = hasSbpPaymentWay()
        logger.d { "isBistroAvailable isPaymentWaysContainsBistro($isPaymentWaysContainBistro)" }

        return isPaymentWaysContainBistro
    }

    override fun performPayment() {
        logger.d { "performPayment" }
        router.performPayment(PaymentWaySelection.PaymentWayType.BISTRO)
    }

    suspend fun hasSbpPaymentWay(): Boolean {
        // first() suspends until invoiceDetails emits once. An empty list of payment ways gives
        // false.
        return model.invoiceDetails.first().paymentWays.any { it.type == PaymentWay.Type.SBP }
    }
}
