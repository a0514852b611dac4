/*
 * Swaps the forearm placeholder button for its text field on tap: the button is hidden and the
 * field shown. A task posted to the field's queue then puts the cursor at the text end and gives
 * the field focus.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.bridania.pedometer.activities.CalculatorActivity

class ForearmClickListener(private val activity: CalculatorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.ibForearm.visibility = View.GONE
        activity.binding.etForearm.visibility = View.VISIBLE
        // Posting runs these calls after the visibility change has been queued, rather than in the
        // same click pass.
        activity.binding.etForearm.post {
            activity.binding.etForearm.setSelection(activity.binding.etForearm.text.length)
            activity. binding.etForearm.requestFocus()
            activity.  binding.etForearm.setSelectAllOnFocus(true)
        }
    }
}
