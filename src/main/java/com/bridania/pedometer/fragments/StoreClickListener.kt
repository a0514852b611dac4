/*
 * On each click it either asks the RuStore billing client whether purchases are available and
 * reports the outcome to MakePurchaseViewModel, or shows a metabolism dialog. With whatToDo 0,
 * context must be a MainFragment. Any other value needs a CalculationResultActivity. The loading
 * flag is set before the asynchronous check, and whichever callback runs clears it before passing
 * on the result or the error.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.CalculationResultActivity
import com.bridania.pedometer.dialogs.NamedValuesDialog
import ru.rustore.sdk.billingclient.RuStoreBillingClient
import ru.rustore.sdk.billingclient.utils.pub.checkPurchasesAvailability

class StoreClickListener(private val whatToDo: Int, val context: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (whatToDo) {
            0 ->
                with(context as MainFragment) {
                    // Both the view model and the context are reached through flavor.fragment.
                    // requireContext throws if that fragment is not attached.
                    val store = flavor.fragment.storeViewModel
                    val storeContext = flavor.fragment.requireContext()
                    store.setLoadingStartState(true)
                    RuStoreBillingClient.checkPurchasesAvailability(
                        storeContext
                    ).addOnSuccessListener {
                        store.setLoadingStartState(false)
                        // onAvailable receives the availability result. Failures go to onError
                        // with the thrown exception.
                        store.onAvailable(it)
                    }.addOnFailureListener {
                        store.setLoadingStartState(false)
                        store.onError(it)
                    }
                }

            else -> with(context as CalculationResultActivity) {
                // The dialog lists every metabolism value from the calculator.
                val dialog = NamedValuesDialog.create(
                    getString(R.string.calc_title_metabolism),
                    getString(R.string.column_method),
                    getString(R.string.column_metabolism),
                    calculator.allMetabolisms,
                    false
                )
                dialog.show(supportFragmentManager, "fats")
            }
        }
    }
}
