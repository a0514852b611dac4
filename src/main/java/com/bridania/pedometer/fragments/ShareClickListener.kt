/*
 * Handles a share button for two hosts, chosen by whatToDo. With 0, the target is cast to
 * MainFragment and a bitmap of its main content view is shared. With 1, it is cast to
 * CalculationResultActivity and a dialog of normal weights from its calculator is shown. Any other
 * value does nothing, and a target of the wrong type throws ClassCastException at the cast.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.CalculationResultActivity
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.dialogs.NamedValuesDialog
import com.bridania.pedometer.models.NamedValue
import com.bridania.pedometer.social.shareBitmap

class ShareClickListener(private val whatToDo :Int, val target: Any) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(whatToDo){
            0 ->
                with(target as MainFragment) {
                    // Returns without sharing when the fragment is not attached to an activity.
                    activity?.let {
                        shareBitmap(it, binding.mainFragmentContent)
                    }
                }

            1 -> with(target as CalculationResultActivity) {
                // Outside metric mode, each weight is multiplied by 2.2046227 to give pounds,
                // keeping its name resource. For example, 70 becomes about 154.3. The column
                // header switches to match.
                val weights = if (prefs.isMetric) {
                    calculator.allNormalWeights
                } else {
                    calculator.allNormalWeights.map {
                        NamedValue(
                            it.nameResId,
                            it.value.times(2.2046227f)
                        )
                    }.toTypedArray()
                }
                val dialog = NamedValuesDialog.create(
                    getString(R.string.dialog_normal_weight_title),
                    getString(R.string.column_method),
                    getString(
                        R.string.column_normal_weight,
                        if (prefs.isMetric) getString(R.string.kg) else getString(R.string.pound)
                    ),
                    weights
                    ,true
                )
                dialog.show(supportFragmentManager, "weights")
            }
        }
    }
}
