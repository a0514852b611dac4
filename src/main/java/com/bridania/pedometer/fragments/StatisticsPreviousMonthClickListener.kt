/*
 * When tapped, smoothly scrolls the calendar back one month from the first visible month.
 */
package com.bridania.pedometer.fragments

import android.view.View

class StatisticsPreviousMonthClickListener(private val fragment: StatisticsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // If findFirstVisibleMonth returns null, the tap does nothing; minusMonths rolls January
        // back into December.
        fragment.binding.calendar.findFirstVisibleMonth()?.let { currentMonth ->
            fragment.binding.calendar.smoothScrollToMonth(currentMonth.yearMonth.minusMonths(1))
        }
    }
}
