/*
 * Opens the measurement hint dialog on tap. The stored sex flag from prefs goes into the dialog's
 * arguments under "is_male" before showing, and the dialog is shown through the activity's support
 * fragment manager with the tag "measurementHint".
 */
package com.bridania.pedometer.fragments

import android.os.Bundle
import android.view.View
import com.bridania.pedometer.activities.CalculatorActivity
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.dialogs.MeasurementHintDialog

class MeasurementHintClickListener(private val activity: CalculatorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.also {
            val isMale = prefs.isMale
            val dialog = MeasurementHintDialog()
            val args = Bundle()
            args.putBoolean("is_male", isMale)
            dialog.arguments = args
            dialog.show(it.supportFragmentManager, "measurementHint")
        }
    }
}
