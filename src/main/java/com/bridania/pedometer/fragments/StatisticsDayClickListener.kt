/*
 * Handles a tap on a calendar day cell. It stores the tapped day as the fragment's selection,
 * refreshes the calendar data and redraws the old and new selected cells.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner

class StatisticsDayClickListener(
    private val container: StatisticsDayViewContainer,
    private val fragment: StatisticsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Days that belong to a neighbouring month and days after localToday are ignored.
        if (container.day.owner == DayOwner.THIS_MONTH && !container.day.date.isAfter(fragment.localToday)) {
            // Tapping the day that is already selected does nothing.
            if (fragment.selectedDay != container.day.date) {
                val prevDate = fragment.selectedDay
                fragment.selectedDay = container.day.date
                fragment.updateCalendarData()
                // Redraw both the newly selected and the previously selected day
                fragment.binding.calendar.notifyDayChanged(container.day)
                // The old date is rebuilt as a THIS_MONTH day, because this listener only ever
                // selects THIS_MONTH days.
                fragment.binding.calendar.notifyDayChanged(CalendarDay(prevDate, DayOwner.THIS_MONTH))
            }
        }
    }
}
