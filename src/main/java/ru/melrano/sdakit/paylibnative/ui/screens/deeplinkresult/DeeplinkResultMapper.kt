/*
 * Maps a deeplink result code to an internal FinishCode, then maps that FinishCode either to a
 * user message string resource or to the public PaylibFinishCode.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult

import androidx.annotation.StringRes
import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode

internal object DeeplinkResultMapper {

    /**
     * Two different codes, WRONG_DEEPLINK and UNKNOWN_ERROR, both become UNKNOWN. Because the when
     * has no else branch, adding a Code value makes this fail to compile until it is mapped.
     */
    fun mapResultCode(errorCode: Code): FinishCode {
        return when (errorCode) {
            Code.SUCCESS -> FinishCode.SUCCESS
            Code.CANCELED_BY_USER -> FinishCode.CANCELED
            Code.WRONG_PAYMENT_STATUS -> FinishCode.ERROR
            Code.WRONG_DEEPLINK -> FinishCode.UNKNOWN
            Code.UNKNOWN_ERROR -> FinishCode.UNKNOWN
        }
    }

    /**
     * SUCCESS returns -1, which is not a string resource id, so it must not be passed to a string
     * lookup. ERROR and TIMEOUT share the unknown-error text.
     */
    @StringRes
    fun toUserMessageRes(finishCode: FinishCode): Int {
        return when (finishCode) {
            // No message is shown for a successful payment
            FinishCode.SUCCESS -> -1
            FinishCode.CANCELED -> R.string.paylib_native_payment_cancelled_by_user
            FinishCode.ERROR -> R.string.paylib_native_payment_unknown_error
            FinishCode.UNKNOWN -> R.string.paylib_native_payment_unknown_deeplink
            FinishCode.TIMEOUT -> R.string.paylib_native_payment_unknown_error
        }
    }

    /**
     * As a member extension, this can only be called with DeeplinkResultMapper in scope, for
     * example inside with(DeeplinkResultMapper).
     */
    internal fun FinishCode.toFinishCode() = when (this) {
        FinishCode.SUCCESS -> PaylibFinishCode.SUCCESSFUL_PAYMENT
        FinishCode.CANCELED -> PaylibFinishCode.CLOSED_BY_USER
        FinishCode.ERROR -> PaylibFinishCode.UNHANDLED_FORM_ERROR
        FinishCode.UNKNOWN -> PaylibFinishCode.RESULT_UNKNOWN
        FinishCode.TIMEOUT -> PaylibFinishCode.PAYMENT_TIMEOUT
    }
}
