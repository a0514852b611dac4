/*
 * On a reset signal, clears the month chart and year entries, then rebuilds the week, month, year
 * and calendar statistics.
 */
package com.bridania.pedometer.fragments

import androidx.lifecycle.Observer

class StatisticsResetObserver(private val fragment: StatisticsFragment) : Observer<Boolean> {

    /**
     * The Boolean is ignored, so any emission, including false or null, triggers the full rebuild.
     */
    override fun onChanged(info: Boolean?) {
        fragment.clearMonthChartData()
        fragment.yearStepDataEntries.clear()
        fragment.updateWeekData(forceRecreateChart = true)
        fragment.updateMonthData()
        fragment.updateYearData()
        fragment.updateCalendarData()
    }
}
