/*
 * Drives the web payment form. start takes a ready payment URL or asks the payment model for a
 * form link, and stores it as the action link for the fragment to load. onFormFinished polls the
 * payment's status in the view model's scope and routes a status result to the error screen. Link
 * failures set Failed and route there too.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.webpayment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.PaymentStateCheckerWithRetries
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.utils.ext.errorViewState
import ru.melrano.sdakit.paylibnative.ui.utils.ext.finishCodeOf
import ru.melrano.sdakit.paylibnative.ui.utils.ext.finishCodeToThrowable
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage
import ru.melrano.sdakit.paylibpayment.api.domain.entity.WebPaymentLinkCreated
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

/**
 * The web payment form: asks the backend for the form's link, shows it, and once the form is done
 * polls the payment's status.
 */
internal class WebPaymentViewModel(
    private val model: PaymentModel,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val analytics: AnalyticsTracker,
    private val router: InternalPaylibRouter,
    private val paymentStateChecker: PaymentStateCheckerWithRetries,
    loggerFactory: PaylibLoggerFactory,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel<WebPaymentViewState>() {

    private val logger = loggerFactory.get("WebPaymentViewModel")

    /**
     * There is no link at first, so the fragment loads nothing until start supplies one.
     */
    override fun createInitialState() = WebPaymentViewState(WebPaymentState.Idle, null)

    /** The form of [paymentUrl] when the invoice already has one, else a new form's link from the backend. */
    fun start(isCardShouldBeSaved: Boolean, paymentUrl: String? = null) {
        // A ready URL short-circuits: the state gets the Loading stage and that URL, and neither
        // selectViaWebPaymentLink nor confirmPayment is called.
        if (paymentUrl != null) return updateState { copy(webPaymentState = WebPaymentState.Loading(), actionLink = paymentUrl) }
        model.selectViaWebPaymentLink(isCardShouldBeSaved)
        // Only a Content whose action is a WebPaymentLinkCreated sets the link. An Error goes to
        // showError, and every other state or action leaves the state unchanged.
        model.confirmPayment().collectIn { state ->
            when (state) {
                is AsyncState.Content -> (state.value.action as? WebPaymentLinkCreated)?.let { link ->
                    updateState { copy(webPaymentState = WebPaymentState.Loading(), actionLink = link.webPaymentLink) }
                }
                is AsyncState.Error -> showError(state.error)
                else -> Unit
            }
        }
    }

    /** The form reported its end: the payment's status decides the result. */
    fun onFormFinished() {
        // Completed is set before the check starts, so the stage shows the form's end while the
        // status is still being polled.
        updateState { copy(webPaymentState = WebPaymentState.Completed) }
        viewModelScope.launch {
            // A status payload becomes an error screen carrying its trace id and finish code,
            // which that screen reports when it is closed. Purchase states are only logged.
            paymentStateChecker.checkPaymentState(
                onPaymentStatus = { payload ->
                    router.navigate(
                        PaymentErrorScreen(
                            toPaymentErrorWithMessage(payload.traceId, payload.finishCode.finishCodeToThrowable()),
                            NavigationCommand(9, PayButtonState.Hidden), payload.finishCode.finishCodeOf()
                        )
                    )
                },
                onPurchaseState = { logger.d { "purchase ${it.state}" } }
            )
        }
    }

    private fun showError(error: Throwable?) {
        updateState { copy(webPaymentState = WebPaymentState.Failed) }
        // Neither a trace id nor a finish code is passed, so closing this error screen reports
        // CLOSED_BY_USER.
        router.navigate(PaymentErrorScreen(toPaymentErrorWithMessage(null, error), NavigationCommand(2, error.errorViewState())))
    }
}
