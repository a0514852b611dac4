/*
 * When tapped, smoothly scrolls the calendar to the month after the first visible one.
 */
package com.bridania.pedometer.fragments

import android.view.View

class StatisticsNextMonthClickListener(private val fragment: StatisticsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // If no month is visible, the tap does nothing; plusMonths rolls December over into
        // January.
        fragment.binding.calendar.findFirstVisibleMonth()?.let { currentMonth ->
            fragment.binding.calendar.smoothScrollToMonth(currentMonth.yearMonth.plusMonths(1))
        }
    }
}
