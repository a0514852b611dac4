/*
 * Each click either flips the step-counting preference and its button icon, or opens a dialog
 * listing the calculator's fat percentages.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.CalculationResultActivity
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.dialogs.NamedValuesDialog
import com.bridania.pedometer.utils.getDrawableResIdFromAttr

/**
 * whatToDo 0 toggles step counting on MainFragment. Any other value casts target to
 * CalculationResultActivity and shows fat percentages.
 */
class StepCounterToggleListener(private val whatToDo :Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(whatToDo){
            0 ->
                (target as MainFragment).run {
                    // If the fragment is detached, neither the preference nor the icon changes.
                    activity?.let { ctx ->
                        if (prefs.stepCounterEnabled) {
                            // Writing this key also triggers MainFragment's preference listener,
                            // which sets the same icon again once its view exists.
                            prefs.putBoolean("pref_step_counter_enabled", false)
                            binding.ibToggleCount.setImageResource(
                                getDrawableResIdFromAttr(ctx, R.attr.themePlay)
                            )
                        } else {
                            prefs.putBoolean("pref_step_counter_enabled", true)
                            binding.ibToggleCount.setImageResource(
                                getDrawableResIdFromAttr(ctx, R.attr.themeStop)
                            )
                        }
                    }
                }

            else -> with(target as CalculationResultActivity) {
                val dialog = NamedValuesDialog.create(
                    getString(R.string.calc_title_fat_percent),
                    getString(R.string.column_method),
                    getString(R.string.column_fat_percent),
                    calculator.allFatPercentages,
                    true
                )
                // The dialog is shown under the tag "fats" on the activity's fragment manager.
                dialog.show(supportFragmentManager, "fats")
            }

        }
    }

}
