/*
 * Pushes the purchase view model's state and one-shot events into this activity's UI, as toasts,
 * alert dialogs and callbacks to the host. Collection starts in init, so creating this object is
 * enough to wire it up. Each flow gets its own coroutine in lifecycleScope. flowWithLifecycle
 * pauses a collector while the activity is below STARTED and stops it when the activity is
 * destroyed.
 */
package com.bridania.pedometer.billing

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.ShopFlavorCallback
import com.bridania.pedometer.app.showAlertDialog
import com.bridania.pedometer.app.showToast
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.utils.resolveForBilling
import ru.rustore.sdk.core.exception.RuStoreException

class ShopActivityFlavor(
    val activity: AppCompatActivity,
    storeViewModel: MakePurchaseViewModel,
    val callback: ShopFlavorCallback
) {
    init {
        // Every state emission calls updateState, even one with no message, so the host can redraw
        // from the view model's current data.
        activity.lifecycleScope.launch {
            storeViewModel.state
                .flowWithLifecycle(activity.lifecycle)
                .collect { state ->
                    callback.updateState()
                    // A null id means there is nothing to announce; an emission that still carries
                    // the id shows the toast again.
                    state.snackbarResId?.let { resId ->
                        val msg = activity.getString(resId)
                        showToast(activity, msg, false)
                    }
                }
        }
        // Events run in a separate collector, so handling a dialog or error never waits on state
        // handling.
        activity.lifecycleScope.launch {
            storeViewModel.event
                .flowWithLifecycle(activity.lifecycle)
                .collect { event ->
                    when (event) {
                        is BillingEvent.ShowDialog -> {
                            val title = activity.getString(event.dialogInfo.titleRes)
                            val msg = event.dialogInfo.message
                            showAlertDialog(activity, title, msg)
                            // The host refresh runs right after the dialog is requested, without
                            // waiting for the user to close it.
                            callback.updateAfterPurchase()
                        }

                        is BillingEvent.ShowError -> {
                            (event.error as? RuStoreException)
                                ?.resolveForBilling(activity)
                            // Only RuStoreException errors reach the SDK's resolution step above,
                            // but every error then gets a toast with the general error text, a
                            // colon and the message, which is empty when the message is null.
                            val generalError = activity.getString(R.string.billing_general_error)
                            val msg = "$generalError: ${event.error.message.orEmpty()}"
                            showToast(activity, msg, true)
                        }
                    }
                }
        }
    }
}
