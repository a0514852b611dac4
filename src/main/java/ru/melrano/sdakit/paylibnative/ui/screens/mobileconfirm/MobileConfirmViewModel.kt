/*
 * Drives the SMS-code confirmation screen for a mobile payment. start stores the phone number, the
 * SMS limits and the code validator, then onCodeEntered checks a code locally, judges expiry from
 * those limits and, if the code can still be used, has the interactor verify it on a coroutine.
 * Every change to the screen goes through updateState with a reducer that copies the current view
 * state. Success finishes the flow through the router, a verification refusal stores the new
 * limits it carries and shows the attempts left, and other failures open the payment error screen.
 * start must run first, because the lateinit fields it fills are read by the later calls.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.pedometer.nogps.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibdomain.api.mobileb.SmsCodeVerificationException
import ru.melrano.sdakit.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.viewobjects.MobileConfirmationStartParams
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentError
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ExtraParams

internal class MobileConfirmViewModel(
    private val context: Context,
    private val moblieBOtpCodeInteractor: MoblieBOtpCodeInteractor,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val placeholder: MobileConfirmationPlaceholder,
    private val analytics: AnalyticsTracker
) : BaseViewModel<MobileConfirmationViewState>() {

    /**
     * This flow has no replay, so an emission made while nothing collects readonlyResendEvents is
     * dropped rather than queued.
     */
    private val resendEvents = MutableSharedFlow<Unit>()

    val readonlyResendEvents = resendEvents.asSharedFlow()

    /**
     * Holds the current SMS limits and counters. start sets it and later server replies replace
     * it, so later checks use the most recently stored values.
     */
    private lateinit var smsConfig: ExtraParams

    /**
     * The regex must match the whole entered code, not just part of it.
     */
    private lateinit var validatorRegex: Regex

    private lateinit var phoneNumber: String

    override fun createInitialState(): MobileConfirmationViewState {
        // These are placeholder values until start runs: it replaces maxSmsLength 20 with the
        // configured code length and the empty description with the formatted prompt.
        return MobileConfirmationViewState(
            isLoading = false,
            maxSmsLength = 20,
            description = MobileConfirmationViewState.Description.PhoneDescription(""),
            resendText = MobileConfirmationViewState.ResendText.MessageWithTimer(""),
            buttonState = MobileConfirmationViewState.ButtonState(false)
        )
    }

    /** The screen opened for the SMS the backend sent: its code's form and limits. */
    fun start(params: MobileConfirmationStartParams) {
        phoneNumber = params.phoneNumber
        smsConfig = params.userAction.extraParams
        // Only the first input's validator is used. With no inputs or no validator, the code must
        // be one or more digits.
        validatorRegex = Regex(params.userAction.inputs.firstOrNull()?.validator ?: "\\d+")
        // The reducer reads the phone number and length from params directly rather than from the
        // fields set above.
        updateState(CodeSentReducer(this, params))
    }

    /**
     * The analytics event is tracked on every call. A code that fails the regex or has the wrong
     * length does nothing more.
     */
    fun onCodeEntered(code: String) {
        analytics.track(AnalyticsEvent.SmsCodeSubmitted)
        val regex = validatorRegex
        val config = smsConfig
        if (regex.matches(code) && code.length == config.smsCodeLength) {
            // This value is in epoch seconds, the same unit as smsSentTime and smsCodeExpiredTime.
            val nowTime = System.currentTimeMillis() / 1000

            // The moment of the last send in epoch seconds. Expiry is judged by how long ago that
            // was.
            val smsSentTime = config.smsSentTime
            // code has expired and no more sms can be requested
            if (config.smsCodeExpiredTime < nowTime - smsSentTime &&
                config.smsSendMaxAttemptsNumber - config.sentSmsNumber <= 0
            ) {
                // For example, sent at 1000, now 1400 and lifetime 300 gives 300 < 400, so the
                // code has expired. With 3 sends allowed and 3 made, 3 - 3 = 0, so the error
                // screen opens.
                showPaymentError(
                    PaymentError.ResIdPaymentError(R.string.paylib_native_sms_code_expired, null, null)
                )
                return
            }

            // This branch is reached when the code has expired but sends remain. The screen stays
            // open, the prompt becomes an error and the button is disabled.
            if (config.smsCodeExpiredTime < System.currentTimeMillis() / 1000 - smsSentTime) {
                updateState(CodeExpiredReducer(this))
                return
            }

            // Verification runs in viewModelScope, so it is cancelled if the view model is
            // cleared.
            viewModelScope.launch {

                updateState(ShowLoadingReducer)

                // Suspends until the interactor returns a result.
                val verifyResultData: Result<Unit> = moblieBOtpCodeInteractor.verifyPhoneNumber(code)

                if (verifyResultData.isSuccess) {
                    // On success no error follows, so the isLoading reset below is not applied.
                    router.finishFlow(true)
                }

                verifyResultData.exceptionOrNull()?.let { error: Throwable ->
                    if (error is SmsCodeVerificationException) {
                        val config = error.extraParams
                        smsConfig = config
                        val numberOfAttemptsLeft =
                            config.codeEnterAttemptsNumber - config.smsCodeEnterAttemptsNumber

                        updateState(
                            RemainingAttemptsReducer(
                                this@MobileConfirmViewModel,
                                numberOfAttemptsLeft,
                                config
                            )
                        )
                    } else {
                        // Any other error goes to the error screen with the error's own message.
                        showPaymentError(toPaymentErrorWithMessage(null, error))
                    }
                    // Runs after either failure branch, so the loading state set before the call
                    // is cleared.
                    updateState(ClearStateReducer)
                }
            }
        }
    }

    /**
     * Turns the prompt into an error that states the attempts left and the total allowed, and
     * disables the button.
     */
    private class RemainingAttemptsReducer(
        private val viewModel: MobileConfirmViewModel,
        private val remainingAttempts: Int,
        private val params: ExtraParams
    ) : (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            // remainingAttempts picks the plural form, and both counts are passed as format
            // arguments in this order.
            val quantityText =
                viewModel.context.resources.getQuantityString(
                    R.plurals.paylib_native_error_sms_code,
                    remainingAttempts,
                    remainingAttempts,
                    params.codeEnterAttemptsNumber
                )

            return state.copy(
                description = MobileConfirmationViewState.Description.ErrorText(
                    quantityText
                ),
                buttonState = MobileConfirmationViewState.ButtonState(false)
            )
        }
    }

    private object ClearStateReducer : (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            return state.copy(isLoading = false)
        }
    }

    /**
     * Replaces this screen with the payment error screen and hides the pay button there.
     */
    private fun showPaymentError(error: PaymentError) {
        router.navigate(
            PaymentErrorScreen(
                error = error,
                navigationCommand = NavigationCommand(9, PayButtonState.Hidden)
            )
        )
    }

    /**
     * Shows the expired-code message in place of the prompt and disables the button until the
     * state changes again.
     */
    private class CodeExpiredReducer(
        private val viewModel: MobileConfirmViewModel
    ) : (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            val errorText = viewModel.context.getString(R.string.paylib_native_sms_code_expired)

            return state.copy(
                description = MobileConfirmationViewState.Description.ErrorText(
                    errorText
                ),
                buttonState = MobileConfirmationViewState.ButtonState(false)
            )
        }
    }

    /**
     * Set before verification starts and cleared by ClearStateReducer when verification fails.
     */
    private object ShowLoadingReducer : (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            return state.copy(isLoading = true)
        }
    }

    /**
     * Restores the phone prompt and enables the button only when the code passes the same regex
     * and length check as onCodeEntered. It reads lateinit fields, so start must have run.
     */
    private class ValidateCodeReducer(
        private val viewModel: MobileConfirmViewModel,
        private val code: String
    ) : (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            val text = viewModel.context.getString(
                R.string.paylib_native_enter_code_sent_on,
                viewModel.phoneNumber
            )

            val regex = viewModel.validatorRegex
            val config = viewModel.smsConfig
            val isValid = regex.matches(code) &&
                code.length == config.smsCodeLength

            return state.copy(
                description = MobileConfirmationViewState.Description.PhoneDescription(
                    text
                ),
                buttonState = MobileConfirmationViewState.ButtonState(isValid)
            )
        }
    }

    /**
     * Sets the input limit to the configured code length and shows the prompt with the phone
     * number.
     */
    private class CodeSentReducer(
        private val viewModel: MobileConfirmViewModel,
        private val startParams: MobileConfirmationStartParams
    ) : (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            val text = viewModel.context.getString(
                R.string.paylib_native_enter_code_sent_on,
                startParams.phoneNumber
            )

            return state.copy(
                maxSmsLength = startParams.userAction.extraParams.smsCodeLength,
                description = MobileConfirmationViewState.Description.PhoneDescription(
                    text
                )
            )
        }
    }

    /**
     * Shows the whole seconds left before another SMS may be requested.
     */
    private class ResendTickReducer(
        private val timeLeftInSeconds: Long,
        private val viewModel: MobileConfirmViewModel
    ) : (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            val text = viewModel.context.getString(
                R.string.paylib_native_resend_code_after,
                timeLeftInSeconds
            )

            return state.copy(
                resendText = MobileConfirmationViewState.ResendText.MessageWithTimer(
                    text
                )
            )
        }
    }

    /**
     * Hides the resend text once the countdown ends.
     */
    private object ResendFinishedReducer :
        (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            return state.copy(resendText = MobileConfirmationViewState.ResendText.ResendTextHidden)
        }
    }

    /**
     * Shows the resend text without a timer. It is applied when no sends remain.
     */
    private object ResendFailedReducer :
        (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            return state.copy(resendText = MobileConfirmationViewState.ResendText.ResendTextVisible)
        }
    }

    /**
     * Marks the screen as loading while a new SMS is requested.
     */
    private object ShowResendLoadingReducer :
        (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            return state.copy(isLoading = true)
        }
    }

    /**
     * Clears the loading flag after a request, whatever its outcome.
     */
    private object ClearLoadingReducer :
        (MobileConfirmationViewState) -> MobileConfirmationViewState {
        override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
            return state.copy(isLoading = false)
        }
    }

    private suspend fun emitResendEvent() {
        resendEvents.emit(Unit)
    }

    /**
     * Requests a new SMS. A failure opens the error screen, clears loading and returns early.
     * Success replaces smsConfig before the resend text is chosen.
     */
    private suspend fun requestSms() {
        updateState(ShowResendLoadingReducer)

        val res = moblieBOtpCodeInteractor.requestSmsWithVerifyCode()

        res.exceptionOrNull()?.let { error ->

            showPaymentError(toPaymentErrorWithMessage(null, error))
            updateState(ClearLoadingReducer)

            return
        }

        // This cannot throw, because the failure case has already returned above.
        val config = res.getOrThrow()
        smsConfig = config
        // For example, 3 allowed sends with 1 made leaves 2, so the event is emitted and the
        // countdown starts. With 3 made the result is 0, and ResendFailedReducer applies.
        val remainingResends = config.smsSendMaxAttemptsNumber - config.sentSmsNumber

        if (remainingResends <= 0) {
            updateState(ResendFailedReducer)
        } else {
            emitResendEvent()

            // counts down until another sms may be requested
            object : CountDownTimer(
                config.smsRequestInterval * 1000L,
                1000
            ) {
                // smsRequestInterval is in seconds, so 60 gives a 60,000 ms timer that ticks every
                // second. Integer division truncates, so 45,500 ms left shows 45.
                override fun onTick(millisUntilFinished: Long) {
                    val timeLeft = millisUntilFinished / 1000
                    updateState(ResendTickReducer(timeLeft, this@MobileConfirmViewModel))
                }

                override fun onFinish() {
                    updateState(ResendFinishedReducer)
                }
            }.start()
        }

        // Reached only after a successful request, whichever branch ran.
        updateState(ClearLoadingReducer)
    }
}
