/*
 * Does what the non-metric listener does, but with true: it saves the entries, stores the metric
 * flag, and refreshes the field values and unit indicators in that order.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.bridania.pedometer.activities.CalculatorActivity
import com.bridania.pedometer.app.prefs

class MetricOnClickListener(private val activity: CalculatorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.run {
            saveValues()
            prefs.setMetric(true)
            updateFieldsValues(true)
            setMetricsIndicators(true)
        }
    }
}
