/*
 * A four-segment toggle bar for choosing a period (7 days, 30 days, year or calendar) that
 * restyles its segments to show the current choice and reports it through Callback.
 * onFinishInflate finds the child views by id, so the inflated layout must contain all eight ids.
 * It paints the initial state once and then wires click listeners. Each listener changes period
 * only when it differs, then calls setButtons, which repaints every segment and fires the matching
 * Callback method.
 */
package com.bridania.pedometer.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pedometer.nogps.R
import com.bridania.pedometer.utils.getColorFromAttr
import com.bridania.pedometer.utils.getDrawableResIdFromAttr

class PeriodToggleBar(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    lateinit var tv7days: TextView
    lateinit var tv30days: TextView
    lateinit var tvYear: TextView
    lateinit var bCalendar: FrameLayout
    lateinit var ivCalendar: ImageView

    lateinit var dividerLeft: View
    lateinit var dividerMiddle: View
    lateinit var dividerRight: View

    /**
     * Resolved lazily on first use, which is the first setButtons call during inflation.
     */
    private val checkedTextColor: Int by lazy { ContextCompat.getColor(context, R.color.toggle_checked_text_color) }
    private val uncheckedTextColor: Int by lazy { ContextCompat.getColor(context, R.color.toggle_unchecked_text_color) }

    private val uncheckedBgColor: Int = Color.WHITE
    /**
     * Read from a theme attribute, so the checked middle segments follow the theme accent; the end
     * segments take theme drawables instead.
     */
    private val checkedBgColor: Int by lazy { getColorFromAttr(context, R.attr.themeAccent) }

    /**
     * Assigning this directly neither repaints nor notifies; call setButtons afterwards to apply
     * it.
     */
    var period = Period.Days7
    var callback: Callback? = null // is to inform about user click

    public override fun onFinishInflate() {
        super.onFinishInflate()

        tv7days = findViewById(R.id.tv7days)
        tv30days = findViewById(R.id.tv30days)
        tvYear = findViewById(R.id.tvYear)
        bCalendar = findViewById(R.id.bCalendar)
        ivCalendar = findViewById(R.id.ivCalendar)

        dividerLeft = findViewById(R.id.dividerLeft)
        dividerMiddle = findViewById(R.id.dividerMiddle)
        dividerRight = findViewById(R.id.dividerRight)

        // Paints the default period before any listener exists; a callback is notified here only
        // if it was set before inflation finished.
        setButtons()
        // listeners
        tv7days.setOnClickListener {
            // This guard makes tapping the already-selected segment a no-op, so the callback never
            // fires twice for the same period from clicks.
            if (period != Period.Days7) {
                period = Period.Days7
                setButtons()
            }
        }
        tv30days.setOnClickListener {
            if (period != Period.Days30) {
                period = Period.Days30
                setButtons()
            }
        }
        tvYear.setOnClickListener {
            if (period != Period.Year) {
                period = Period.Year
                setButtons()
            }
        }
        bCalendar.setOnClickListener {
            if (period != Period.Calendar) {
                period = Period.Calendar
                setButtons()
            }
        }
    }

    /**
     * Every branch sets all four segments and all three dividers, so the result never depends on
     * the previous selection. The callback fires from here, so a programmatic call notifies just
     * as a click does.
     */
    fun setButtons() {

        when (period) {
            Period.Days7 -> {
                tv7days.setTextColor(checkedTextColor)
                tv7days.setBackgroundResource(getDrawableResIdFromAttr(context, R.attr.themeToggleOnLeft))

                tv30days.setTextColor(uncheckedTextColor)
                tv30days.setBackgroundColor(uncheckedBgColor)

                tvYear.setTextColor(uncheckedTextColor)
                tvYear.setBackgroundColor(uncheckedBgColor)

                // The calendar segment gets a drawable background when unchecked, whereas the two
                // middle segments get plain colors.
                bCalendar.setBackgroundResource(R.drawable.toggle_off_right)
                ivCalendar.setImageResource(R.drawable.calendar_gray_icon)

                // Dividers touching the selected segment are hidden. Days7 hides only the left
                // one, and Days30 hides both the left and middle dividers. This means the left
                // divider sits between 7 days and 30 days, the middle one between 30 days and
                // year, and the right one between year and calendar.
                dividerLeft.visibility = View.INVISIBLE
                dividerMiddle.visibility = View.VISIBLE
                dividerRight.visibility = View.VISIBLE

                callback?.on7daysClick()
            }

            Period.Days30 -> {
                tv7days.setTextColor(uncheckedTextColor)
                tv7days.setBackgroundResource(R.drawable.toggle_off_left)

                tv30days.setTextColor(checkedTextColor)
                tv30days.setBackgroundColor(checkedBgColor)

                tvYear.setTextColor(uncheckedTextColor)
                tvYear.setBackgroundColor(uncheckedBgColor)

                bCalendar.setBackgroundResource(R.drawable.toggle_off_right)
                ivCalendar.setImageResource(R.drawable.calendar_gray_icon)

                dividerLeft.visibility = View.INVISIBLE
                dividerMiddle.visibility = View.INVISIBLE
                dividerRight.visibility = View.VISIBLE

                callback?.on30daysClick()
            }

            Period.Year -> {
                tv7days.setTextColor(uncheckedTextColor)
                tv7days.setBackgroundResource(R.drawable.toggle_off_left)

                tv30days.setTextColor(uncheckedTextColor)
                tv30days.setBackgroundColor(uncheckedBgColor)

                tvYear.setTextColor(checkedTextColor)
                tvYear.setBackgroundColor(checkedBgColor)

                bCalendar.setBackgroundResource(R.drawable.toggle_off_right)
                ivCalendar.setImageResource(R.drawable.calendar_gray_icon)

                dividerLeft.visibility = View.VISIBLE
                dividerMiddle.visibility = View.INVISIBLE
                dividerRight.visibility = View.INVISIBLE

                callback?.onYearClick()
            }

            Period.Calendar -> {
                tv7days.setTextColor(uncheckedTextColor)
                tv7days.setBackgroundResource(R.drawable.toggle_off_left)

                tv30days.setTextColor(uncheckedTextColor)
                tv30days.setBackgroundColor(uncheckedBgColor)

                tvYear.setTextColor(uncheckedTextColor)
                tvYear.setBackgroundColor(uncheckedBgColor)

                bCalendar.setBackgroundResource(getDrawableResIdFromAttr(context, R.attr.themeToggleOnRight))
                // The icon switches to white only while calendar is selected; every other branch
                // resets it to gray.
                ivCalendar.setImageResource(R.drawable.calendar_white_icon)

                dividerLeft.visibility = View.VISIBLE
                dividerMiddle.visibility = View.VISIBLE
                dividerRight.visibility = View.INVISIBLE

                callback?.onCalendarClick()
            }
        }
    }

    /**
     * One method per period, each called after the bar has been repainted for that period.
     */
    interface Callback {
        fun on7daysClick()
        fun on30daysClick()
        fun onYearClick()
        fun onCalendarClick()
    }
}
