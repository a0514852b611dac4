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

/**
 * Both collectors start in init, so build this once per activity. lifecycleScope cancels them when
 * the activity is destroyed.
 */
class ShopActivityFlavor(
    val act: AppCompatActivity,
    storeViewModel: MakePurchaseViewModel,
    val callback: ShopFlavorCallback
) {
    init {
        act.lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED, so no toast or callback runs
            // while the activity is backgrounded.
            storeViewModel.state
                .flowWithLifecycle(act.lifecycle)
                .collect { state ->
                    callback.updateState()
                    state.snackbarResId?.let { resId ->
                        val msg = act.getString(resId)
                        showToast(act, msg, false)
                    }
                }
        }
        act.lifecycleScope.launch {
            storeViewModel.event
                .flowWithLifecycle(act.lifecycle)
                .collect { event ->
                    when (event) {
                        is BillingEvent.ShowDialog -> {
                            val title = act.getString(event.dialogInfo.titleRes)
                            val msg = event.dialogInfo.message
                            showAlertDialog(act, title, msg)
                            // This runs as soon as showAlertDialog returns, not when the dialog is
                            // dismissed.
                            callback.updateAfterPurchase()
                        }

                        is BillingEvent.ShowError -> {
                            (event.error as? RuStoreException)
                                ?.resolveForBilling(act)
                            val generalError = act.getString(R.string.billing_general_error)
                            // A null message yields the general error text followed by ": ".
                            val msg = "$generalError: ${event.error.message.orEmpty()}"
                            showToast(act, msg, true)
                        }
                    }
                }
        }
    }
}
