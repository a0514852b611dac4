/*
 * Holds one calendar cell's TextView and the CalendarDay it currently shows, and attaches a
 * StatisticsDayClickListener when the cell is created.
 */
package com.bridania.pedometer.fragments

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer

class StatisticsDayViewContainer(fragment: StatisticsFragment, view: View) : ViewContainer(view) {
    /**
     * Must be assigned before any tap, because the click listener reads it.
     */
    lateinit var day: CalendarDay
    /**
     * The cast throws unless the day layout is a TextView.
     */
    val textView = view as TextView

    init {
        view.setOnClickListener(StatisticsDayClickListener(this, fragment))
    }
}
