/*
 * Models the payment button's states as a parcelable sealed hierarchy, so a state can be saved in
 * a Bundle, and maps each state to its button text through string resources.
 */
package ru.melrano.sdakit.paylibnative.ui.common.view

import android.content.res.Resources
import android.os.Parcelable
import com.pedometer.nogps.R
import kotlinx.parcelize.Parcelize

internal sealed class PayButtonState : Parcelable {

    /**
     * Pay passes action before amount, so the format resource's placeholders must expect them in
     * that order; PayLabel returns its own label with no resource lookup.
     */
    fun resolveText(resources: Resources) = when (this) {
        is Pay -> resources.getString(
            R.string.paylib_native_payment_pay,
            action,
            amount
        )
        is PayLabel -> label
        Update -> resources.getString(R.string.paylib_native_update)
        Retry -> resources.getString(R.string.paylib_native_payment_retry)
        ChangeCard -> resources.getString(R.string.paylib_native_payment_change_card)
        AddCard -> resources.getString(R.string.paylib_native_payment_add_card)
        // Null makes the result a String?, so callers must handle a state with no text.
        Hidden -> null
    }

    @Parcelize
    data class Pay(
        val amount: String,
        val action: String
    ) : PayButtonState()

    @Parcelize
    data class PayLabel(
        val label: String
    ) : PayButtonState()

    @Parcelize
    object Update : PayButtonState()

    @Parcelize
    object Retry : PayButtonState()

    @Parcelize
    object ChangeCard : PayButtonState()

    @Parcelize
    object AddCard : PayButtonState()

    @Parcelize
    object Hidden : PayButtonState()
}
