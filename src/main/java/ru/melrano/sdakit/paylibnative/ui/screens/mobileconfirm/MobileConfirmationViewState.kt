/*
 * Describes the mobile confirmation screen's state. Nested sealed types choose between a phone
 * description and error text, and between visible, hidden or timer-message resend text.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm

internal data class MobileConfirmationViewState(
    val isLoading: Boolean,
    val maxSmsLength: Int,
    val description: Description,
    val resendText: ResendText,
    val buttonState: ButtonState,
) {

    sealed class Description {
        data class PhoneDescription(val text: String) : Description()
        data class ErrorText(val text: String) : Description()
    }

    sealed class ResendText {
        object ResendTextVisible : ResendText()
        object ResendTextHidden : ResendText()
        data class MessageWithTimer(val text: String) : ResendText()
    }

    data class ButtonState(val enabled: Boolean)

}
