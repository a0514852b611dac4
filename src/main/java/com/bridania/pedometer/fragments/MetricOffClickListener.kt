/*
 * Switches the calculator to non-metric units. Current entries are saved first, before the metric
 * flag changes; then the fields and unit indicators are refreshed for the new setting.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.bridania.pedometer.activities.CalculatorActivity
import com.bridania.pedometer.app.prefs

class MetricOffClickListener(private val activity: CalculatorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity){
            saveValues()
            prefs.setMetric(false)
            updateFieldsValues(false)
            setMetricsIndicators(false)
        }
    }

}
