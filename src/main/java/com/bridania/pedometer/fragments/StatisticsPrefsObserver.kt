package com.bridania.pedometer.fragments

import androidx.lifecycle.Observer
import com.bridania.pedometer.persistence.PrefsKeyValue

/**
 * Any preference change, including a null one, refreshes only the week data.
 */
class StatisticsPrefsObserver(private val fragment: StatisticsFragment) : Observer<PrefsKeyValue?> {

    override fun onChanged(info: PrefsKeyValue?) {
        // forceRecreateChart is false, so week data is refreshed without clearing the chart first.
        fragment.updateWeekData(forceRecreateChart = false)
    }
}
