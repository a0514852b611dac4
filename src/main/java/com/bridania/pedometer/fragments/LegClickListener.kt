/*
 * Reveals the leg text field on tap by hiding its image button. A task posted to the field then
 * sets the cursor at the end of its text, focuses it and enables select-all on focus.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.bridania.pedometer.activities.CalculatorActivity

class LegClickListener(private val activity: CalculatorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.ibLeg.visibility = View.GONE
        activity.binding.etLeg.visibility = View.VISIBLE
        activity.binding.etLeg.post {
            activity.binding.etLeg.setSelection(activity.binding.etLeg.text.length)
            activity.binding.etLeg. requestFocus()
            activity.binding.etLeg. setSelectAllOnFocus(true)
        }
    }
}
