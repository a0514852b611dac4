/*
 * Sends a tap on the calculator's back control to the activity's onBackPressed, so it acts like
 * the system back button.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.bridania.pedometer.activities.CalculatorActivity

class CalculatorBackClickListener(private val activity: CalculatorActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
