/*
 * Function invoked with a YearMonth that tells the fragment's calendar view to redraw that month.
 */
package com.bridania.pedometer.fragments

import java.time.YearMonth

class StatisticsMonthChangedHandler(private val fragment: StatisticsFragment) : Function1<YearMonth, Unit> {

    override fun invoke(month: YearMonth) {
        fragment.binding.calendar.notifyMonthChanged(month)
    }
}
