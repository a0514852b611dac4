/*
 * Replaces the hips image button with its text field on tap. A task posted on the field then
 * places the cursor after the existing text, focuses it and turns on select-all for later focus.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.bridania.pedometer.activities.CalculatorActivity

class HipsClickListener(private val activity: CalculatorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.ibHips.visibility = View.GONE
        activity.binding.etHips.visibility = View.VISIBLE
        activity.binding.etHips.post {
            activity.binding.etHips.setSelection(activity.binding.etHips.text.length)
            activity.binding.etHips. requestFocus()
            activity.binding.etHips. setSelectAllOnFocus(true)
        }
    }
}
