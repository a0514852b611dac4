// Stand-in for the calendar view library: shows one month at a time as six weeks of day cells,
// each inflated from the layout named by the cv_dayViewResource attribute and bound by the
// dayBinder. Scrolling to a month shows that month at once.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * Unlike the library, which lays out its months as soon as it is set up, setup shows nothing here:
 * the grid is built only by scrollToMonth. Each time dayBinder is set, the grid is rebuilt and new
 * cells are inflated.
 */
class CalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val dayViewResource = (0 until (attrs?.attributeCount ?: 0))
        .firstOrNull { attrs!!.getAttributeName(it) == "cv_dayViewResource" }
        ?.let { attrs!!.getAttributeResourceValue(it, 0) } ?: 0
    private var startMonth = YearMonth.now()
    private var endMonth = YearMonth.now()
    private var firstDayOfWeek = DayOfWeek.MONDAY
    private var month: YearMonth? = null
    private val cells = ArrayList<Pair<ViewContainer, CalendarDay>>()

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            month?.let { show(it) }
        }
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
    }

    fun scrollToMonth(month: YearMonth) {
        if (month < startMonth || month > endMonth) return
        show(month)
        monthScrollListener?.invoke(CalendarMonth(month))
    }

    fun smoothScrollToMonth(month: YearMonth) = scrollToMonth(month)

    fun findFirstVisibleMonth(): CalendarMonth? = month?.let { CalendarMonth(it) }

    fun notifyDateChanged(date: LocalDate) = rebind { it.date == date }

    fun notifyDayChanged(day: CalendarDay) = rebind { it == day }

    fun notifyMonthChanged(month: YearMonth) = rebind { this.month == month }

    @Suppress("UNCHECKED_CAST")
    private fun rebind(which: (CalendarDay) -> Boolean) {
        val binder = dayBinder as DayBinder<ViewContainer>? ?: return
        for ((container, day) in cells) if (which(day)) binder.bind(container, day)
    }

    @Suppress("UNCHECKED_CAST")
    private fun show(month: YearMonth) {
        this.month = month
        removeAllViews()
        cells.clear()
        val binder = dayBinder as DayBinder<ViewContainer>? ?: return
        var date = month.atDay(1)
        while (date.dayOfWeek != firstDayOfWeek) date = date.minusDays(1)
        repeat(6) {
            val row = LinearLayout(context)
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            repeat(7) {
                val view = LayoutInflater.from(context).inflate(dayViewResource, row, false)
                row.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                val owner = YearMonth.from(date).let {
                    if (it < month) DayOwner.PREVIOUS_MONTH else if (it > month) DayOwner.NEXT_MONTH else DayOwner.THIS_MONTH
                }
                val day = CalendarDay(date, owner)
                val container = binder.create(view)
                cells.add(container to day)
                binder.bind(container, day)
                date = date.plusDays(1)
            }
        }
    }
}
