/*
 * Hides the wrist image button and shows its text field when tapped. A task posted on the field
 * then puts the cursor after the current text, requests focus and enables select-all on focus.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.bridania.pedometer.activities.CalculatorActivity

class WristClickListener(private val activity: CalculatorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.ibWrist.visibility = View.GONE
        activity.binding.etWrist.visibility = View.VISIBLE
        activity.binding.etWrist.post {
            activity.binding.etWrist.setSelection(activity.binding.etWrist.text.length)
            activity. binding.etWrist.requestFocus()
            activity.  binding.etWrist.setSelectAllOnFocus(true)
        }
    }
}
