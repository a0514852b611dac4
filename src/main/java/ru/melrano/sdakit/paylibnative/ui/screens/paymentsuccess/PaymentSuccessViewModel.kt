/*
 * Drives the payment success screen: the initial state shows the success label and asks for brand
 * info. observeInvoice tracks the current payment method, then waits three seconds on the io
 * dispatcher, tracks AutoClose, delivers finishCode and navigates back, the same steps finish()
 * takes with a Close event. Invoice emissions become InvoiceVO state, with customAmount overriding
 * the shown amount. finishCode and customAmount are plain mutable fields read only when used, so
 * callers must set them before the screen closes.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess

import com.pedometer.nogps.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.PaymentMethodProvider
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.analytics.PaymentMethod
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO
import ru.melrano.sdakit.paylibnative.ui.utils.ext.mapInvoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

internal class PaymentSuccessViewModel(
    private val analytics: AnalyticsTracker,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val model: PaymentModel,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentMethodProvider: PaymentMethodProvider,
) : BaseViewModel<PaymentSuccessViewState>() {

    private val supportedPaymentMethods: List<PaymentMethod> = listOf(PaymentMethod.NEW, PaymentMethod.SBERPAY)

    /**
     * Handed to finishCodeReceiver as it is, null included, on both manual and automatic close.
     */
    var finishCode: PaylibFinishCode? = null
    /**
     * When non-null, replaces the invoice's visibleAmount in every later state update.
     */
    var customAmount: String? = null

    override fun createInitialState(): PaymentSuccessViewState = PaymentSuccessViewState(
        invoice = null,
        needToLoadBrandInfo = true,
        message = R.string.paylib_native_payment_success_label,
        additionalMessage = null,
    )

    /**
     * The finish code is delivered before router.back() leaves the screen.
     */
    fun finish() {
        analytics.track(AnalyticsEvent.Close)
        finishCodeReceiver.receive(finishCode)
        router.back()
    }

    fun observeInvoice() {
        val paymentMethod = paymentMethodProvider.currentPaymentMethod()
        analytics.track(AnalyticsEvent.PaymentMethodShown(paymentMethod))
        // closes the screen automatically after a pause
        launchCollect(
            flow {
                // Fixed 3000 ms pause before the single emission that triggers the auto-close
                // handler below.
                delay(3000L)
                emit(Unit)
            }.flowOn(coroutineDispatchers.io)
        ) {
            analytics.track(AnalyticsEvent.AutoClose)
            finishCodeReceiver.receive(finishCode)
            router.back()
        }
    }

    /**
     * Each Invoice is mapped with mapInvoice(false) and copied into an InvoiceVO field by field,
     * then observeInvoice runs. Every emission therefore tracks analytics again and starts another
     * close timer.
     */
    private fun collectInvoiceState(invoices: Flow<Invoice>) {
        launchCollect(invoices.map { it.mapInvoice(false) }) { item ->
            reduceState {
                // Brand info is requested only while long polling is disabled.
                copy(
                    invoice = InvoiceVO(
                        invoiceId = item.invoiceId,
                        icon = item.icon,
                        title = item.title,
                        visibleAmount = customAmount ?: item.visibleAmount,
                        hasValidCards = item.hasValidCards,
                        paymentWays = item.paymentWays,
                        paymentActionByCard = item.paymentActionByCard,
                        loyaltyInfoState = item.loyaltyInfoState,
                    ),
                    needToLoadBrandInfo = !config.isLongPollingEnabled
                )
            }
            observeInvoice()
        }
    }
}
