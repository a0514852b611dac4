/*
 * Drives a screen that starts a mobile payment for a phone number. On creation it loads a
 * disclaimer into the view state. startPayment asks the interactor to start the payment: a success
 * with a user choice navigates to mobile confirmation, and a phone validation failure is shown
 * inline. Every other outcome goes through routeError to the payment error screen, including a
 * success that carries no choice.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileb

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibdomain.api.mobileb.interactors.MobileBPaymentsInteractor
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.viewobjects.MobileConfirmationStartParams
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PayLibServiceFailure

internal class MobileBViewModel(
    private val finishCodeReceiver: FinishCodeReceiver,
    private val paymentsInteractor: MobileBPaymentsInteractor,
    private val router: InternalPaylibRouter,
    private val analytics: AnalyticsTracker
) : BaseViewModel<MobileBViewState>() {

    /**
     * Runs once when the view model is created; a failed disclaimer load leaves the state
     * untouched and routes to the error screen instead.
     */
    init {
        viewModelScope.launch {
            paymentsInteractor.getDisclaimer().onSuccess { disclaimer ->
                updateState { copy(disclaimerText = disclaimer) }
            }.onFailure { e ->
                routeError(e)
            }
        }
    }

    override fun createInitialState(): MobileBViewState = MobileBViewState()

    fun startPayment(phoneNumber: String) {
        viewModelScope.launch {
            paymentsInteractor.startPayment(phoneNumber).onSuccess { actionParams ->
                val firstChoice = actionParams.userChoices?.firstOrNull()
                if (firstChoice != null) {
                    router.navigate(
                        MobileConfirmationStartParams(
                            phoneNumber = phoneNumber,
                            userAction = firstChoice
                        )
                    )
                } else {
                    // A success with no user choice is treated as a failure, with an exception
                    // that has no message.
                    routeError(IllegalStateException())
                }
            }.onFailure { e ->
                if (e is PayLibServiceFailure.PaymentFailure.PhoneValidationError) {
                    // Keeps the user on this screen, showing the failure's userMessage and
                    // disabling continue.
                    updateState {
                        copy(
                            errorText = e.userMessage,
                            isContinueAvailable = false
                        )
                    }
                } else {
                    routeError(e)
                }
            }
            // Runs after either branch, so loading is cleared on success and failure alike.
            updateState { copy(isLoading = false) }
        }
    }

    private fun routeError(e: Throwable) {
        router.navigate(
            PaymentErrorScreen(
                error = toPaymentErrorWithMessage(null, e),
                navigationCommand = NavigationCommand(9, PayButtonState.Hidden)
            )
        )
    }
}
