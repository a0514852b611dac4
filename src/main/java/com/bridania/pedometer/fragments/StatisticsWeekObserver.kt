/*
 * Rebuilds the week chart from scratch on every emission, whatever Boolean value arrives.
 */
package com.bridania.pedometer.fragments

import androidx.lifecycle.Observer

class StatisticsWeekObserver(private val fragment: StatisticsFragment) : Observer<Boolean> {

    override fun onChanged(info: Boolean?) {
        fragment.updateWeekData(forceRecreateChart = true)
    }
}
