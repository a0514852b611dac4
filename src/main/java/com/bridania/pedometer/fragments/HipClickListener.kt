/*
 * Shows the hip text field in place of its image button when tapped. A task posted to the field
 * then moves the cursor to the end of its text and requests focus, enabling select-all on later
 * focus.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.bridania.pedometer.activities.CalculatorActivity

class HipClickListener(private val activity: CalculatorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.ibHip.visibility = View.GONE
        activity.binding.etHip.visibility = View.VISIBLE
        activity.binding.etHip.post {
            activity.binding.etHip.setSelection(activity.binding.etHip.text.length)
            activity. binding.etHip.requestFocus()
            activity. binding.etHip. setSelectAllOnFocus(true)
        }
    }
}
