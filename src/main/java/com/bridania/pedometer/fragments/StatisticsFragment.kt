/*
 * Shows the user's step statistics as a 7-day, 30-day or year bar chart, or as a month calendar
 * where a tapped day shows its own totals, next to a body-mass-index gauge and a native ad. The
 * PeriodToggleBar callbacks choose which chart or card is visible. Each update method launches a
 * coroutine in the view lifecycle scope that reads daily counts from stepsRepository, fills that
 * period's cached BarEntry list and axis labels, and derives distance, calories and time through
 * prefs. It writes totals and averages into the shared text views only when its period is the
 * selected one. The week, month and year caches outlive single calls and are rebuilt only when the
 * date moves on, the chart has no data, or a ViewModel event empties them, and the value texts
 * fade through prepareDataTextAnimation followed by animateDataText.
 */
package com.bridania.pedometer.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.pedometer.nogps.R
import com.bridania.pedometer.ads.NativeManagerCallback
import com.bridania.pedometer.ads.YandexNativeManager
import com.bridania.pedometer.app.dayStart
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.sameDay
import com.bridania.pedometer.app.stepsRepository
import com.bridania.pedometer.app.timeTravelling
import com.bridania.pedometer.databinding.FragmentStatisticsBinding
import com.bridania.pedometer.models.ActivityLevel
import com.bridania.pedometer.models.BodyCalculator
import com.bridania.pedometer.models.DayAxisFormatter
import com.bridania.pedometer.utils.getColorFromAttr
import com.bridania.pedometer.viewModels.MainActivityVM
import com.bridania.pedometer.widgets.Period
import com.bridania.pedometer.widgets.PeriodToggleBar
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements PeriodToggleBar.Callback, so the toggle bar's four period clicks land in
 * on7daysClick, on30daysClick, onYearClick and onCalendarClick; onViewCreated registers this
 * fragment and ends by calling on7daysClick, which makes the week view the starting state.
 */
class StatisticsFragment : Fragment(), PeriodToggleBar.Callback {
    /**
     * Assigned in onCreateView, so every member that touches the views, including the ad callback
     * and the coroutines, relies on the view having been created first.
     */
    lateinit var binding: FragmentStatisticsBinding
    /**
     * Obtained from the host activity's ViewModelProvider, so this fragment shares one
     * MainActivityVM and its LiveData events with the activity rather than owning its own.
     */
    val model by lazy { ViewModelProvider(requireActivity()).get(MainActivityVM::class.java) }

    /**
     * Lazy because resources can only be read once the fragment is attached; the 7-day x-axis,
     * every left axis and the week value labels use this size, while the month and year x-axes use
     * the smaller one below.
     */
    val chartTextSize by lazy { resources.getDimension(R.dimen._3sdp) }
    val monthChartTextSize by lazy { resources.getDimension(R.dimen._2sdp) }

    /**
     * Day the cached week bars belong to; updateWeekData compares it with the current day, and
     * when they differ it clears the week cache and moves only this field's day of year and year
     * forward.
     */
    val today = Calendar.getInstance()
    /** The days on which the month and year entries were built; each loader checks its own. */
    val monthDay = Calendar.getInstance()
    /**
     * Also the last day the year loop in updateYearData reads: the walk from 1 January stops once
     * it passes this day.
     */
    val yearDay = Calendar.getInstance()
    /**
     * Short weekday names label the 7-day bars, dd.MM dates label the 30-day bars and short month
     * names label the year bars, all in the default locale read when the fragment is constructed.
     */
    val dayOfWeekFormat = SimpleDateFormat("EEE", Locale.getDefault())
    val dayOfMonthFormat = SimpleDateFormat("dd.MM", Locale.getDefault())
    val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())

    /**
     * Each job field guards its own loader: updateWeekData cancels a running week job and starts
     * over, while the month, year and calendar loaders return at once if their job is still
     * active.
     */
    var weekJob: Job? = null
    /**
     * Seven entries with x from 0 to 6; the list is kept between loads so a same-day refresh
     * rewrites only the bar for today.
     */
    val weekStepsDataEntries = ArrayList<BarEntry>()
    var monthJob: Job? = null
    /**
     * Thirty entries, x from 0 to 29, oldest day first; a non-empty list tells updateMonthData
     * that the chart is already built for today.
     */
    val monthStepDataEntries = ArrayList<BarEntry>()
    var yearJob: Job? = null
    /**
     * One entry per month reached so far this year, with x equal to Calendar.MONTH (0 for January)
     * and y that month's summed steps.
     */
    val yearStepDataEntries = ArrayList<BarEntry>()
    var calendarJob: Job? = null

    /**
     * Each formatter keeps x-axis labels by index; the week and month lists are refilled by their
     * loaders, while the year list is filled once below.
     */
    val weekAxisFormatter = DayAxisFormatter()
    val monthAxisFormatter = DayAxisFormatter()
    /**
     * Starts at January of the current year and advances one month per pass, so the labels fill
     * indexes 0 to 11, matching the x values of the year bars.
     */
    val yearAxisFormatter = DayAxisFormatter().apply {
        val cal = Calendar.getInstance()
        cal[Calendar.MONTH] = Calendar.JANUARY
        for (i in 0..11) {
            // cal[Calendar.MONTH] runs from 0 for January to 11 for December and is used as the
            // insert position, so each label sits at its month's index.
            values.add(cal[Calendar.MONTH], monthFormat.format(cal.time))
            cal.add(Calendar.MONTH, 1)
        }
    }

    /**
     * Month totals are written by updateMonthData and read by setMonthDataValues, so switching to
     * the 30-day view can show them without querying again.
     */
    var monthTotalSteps = 0
    var monthTotalDistance = 0f
    var monthTotalCalories = 0f
    var monthTotalTime = 0L

    /**
     * Year totals are cached the same way for setYearDataValues; yearActiveDays is the divisor of
     * every year average.
     */
    var yearTotalSteps = 0
    var yearTotalDistance = 0f
    var yearTotalCalories = 0f
    var yearActiveDays = 0
    var yearTotalTime = 0L

    /**
     * localToday is fixed when the fragment is created and drives the bold styling of today's
     * cell; selectedDay is the calendar date whose totals updateCalendarData shows, starting as
     * today.
     */
    val localToday = LocalDate.now()
    var selectedDay = LocalDate.now()
    /**
     * Gives only the month name; the month scroll listener appends the year itself.
     */
    val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM")

    lateinit var nativeAdManager: YandexNativeManager
    /**
     * Shows the ad container and fills it once an ad arrives; on failure it hides the container
     * found through view, which does nothing when the fragment has no view.
     */
    val nativeCallback = object : NativeManagerCallback {
        override fun onAdLoaded() {
            binding.nativeAdContainer.visibility = View.VISIBLE
            nativeAdManager.populateAdView(view)
        }

        override fun onAdFailedToLoad() {
            view?.findViewById<FrameLayout>(R.id.native_ad_container)?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is assigned here, before onViewCreated runs, because that method and everything
        // it registers reach the views through it.
        val view = inflater.inflate(R.layout.fragment_statistics, container, false)
        binding = FragmentStatisticsBinding.bind(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Wires the toggle bar, starts the ad load, fills the BMI gauge from stored body measurements,
     * registers ViewModel observers and click listeners, styles the three charts, builds the
     * calendar and finally selects the 7-day view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set period toggle listener
        binding.bar.periodToggleBar.callback = this

        // Kept hidden until nativeCallback.onAdLoaded makes it visible.
        binding.nativeAdContainer.visibility = View.GONE
        nativeAdManager = YandexNativeManager(requireContext(), nativeCallback)
        nativeAdManager.loadAds(requireActivity())

        val bmis = BodyCalculator.bodyMassIndexes
        val isMale = prefs.isMale
        val age = prefs.getInt("age", 0)
        val weight = prefs.weightKg
        // Dividing by 100 turns a stored 175 into 1.75; the stored body lengths below are scaled
        // the same way, and a missing key reads as 0 and stays 0.
        val height = prefs.heightCm.div(100f)
        prefs.getFloat("NECK", 0f)
        val waist = prefs.getFloat("WAIST", 0f).div(100f)
        val forearm = prefs.getFloat("FOREARM", 0f).div(100f)
        val wrist = prefs.getFloat("WRIST", 0f).div(100f)
        val hips = prefs.getFloat("HIPS", 0f).div(100f)
        val hip = prefs.getFloat("HIP", 0f).div(100f)
        val leg = prefs.getFloat("LEG", 0f).div(100f)
        // The stored name must match an ActivityLevel constant, because valueOf throws
        // IllegalArgumentException for any other string; with no stored value the name None is
        // looked up.
        val activityLevelName = prefs.prefs.getString("ACTIVITY", "None") ?: ""
        val multiplier = ActivityLevel.valueOf(activityLevelName).multiplier
        val calculator =
            BodyCalculator(
                isMale,
                age,
                weight,
                height,
                waist,
                forearm,
                wrist,
                hips,
                hip,
                leg,
                multiplier
            )

        binding.tvBodyMassIndexNumber.text =
            getString(R.string.format_decimal_number, calculator.bodyMassIndex)
        binding.tvBodyMassIndexStatus.setText(calculator.bodyZoneTextResId)

        val vBmiLeftWeight = binding.vBmiLeftWeight
        val vBmiRightWeight = binding.vBmiRightWeight
        // The gauge is split between two weighted views: the left one gets bmiCoordinate and the
        // right one the rest, so the boundary between them sits at that fraction, e.g. 0.3 gives
        // weights 0.3 and 0.7. The weights only apply when the params are
        // LinearLayout.LayoutParams, hence the type checks.
        var lParams = vBmiLeftWeight.layoutParams
        val bmiCoordinate = calculator.bmiCoordinate
        if (lParams is LinearLayout.LayoutParams) {
            lParams.weight = bmiCoordinate
            vBmiLeftWeight.layoutParams = lParams
        }
        lParams = vBmiRightWeight.layoutParams
        if (lParams is LinearLayout.LayoutParams) {
            lParams.weight = 1f - bmiCoordinate
            vBmiRightWeight.layoutParams = lParams
        }

        // setup data observers
        model.latestAchievements.observe(viewLifecycleOwner, StatisticsAchievementsObserver(this))
        // The entries are cleared, so the next loads rebuild every chart from the emptied tables.
        model.userDataClearedEvent.observe(viewLifecycleOwner, {
            // Unlike the month and year clears beside it, clearWeekChartData also empties the
            // values of the data the week chart is currently showing.
            clearWeekChartData()
            clearMonthChartData()
            yearStepDataEntries.clear()
        })
        // Every step-count change runs all three loaders; the week loader re-reads today's bar,
        // while the month and year loaders return without querying when their entries are already
        // built for today and their chart has data.
        model.totalStepCountLiveData.observe(viewLifecycleOwner, {
            updateWeekData(false)
            updateMonthData()
            updateYearData()
        })
        // A new first weekday changes which seven days the week covers, so the cache is emptied
        // and updateWeekData(true) rebuilds it; the week chart is made visible again only when the
        // 7-day period is selected.
        model.firstDayOfWeekChangedEvent.observe(viewLifecycleOwner, {
            clearWeekChartData()

            if (binding.bar.periodToggleBar.period == Period.Days7)
                binding.weekChart.visibility = View.VISIBLE

            updateWeekData(true)
        })

        binding.achBar.achievementsBar.setOnClickListener(AchievementsOrWaistClickListener(0, this))

        binding.ibShare.setOnClickListener(StatisticsShareClickListener(this))

        binding.ibOpenCalculator.setOnClickListener(StatisticsCalculatorClickListener(this))

        // setup charts
        // week chart
        binding.weekChart.xAxis.apply {
            // Labels sit below the bars and come from weekAxisFormatter, whose indexes 0 to 6
            // updateWeekData fills with weekday names.
            position = XAxis.XAxisPosition.BOTTOM
            textSize = chartTextSize
            setDrawGridLines(false)
            valueFormatter = weekAxisFormatter
            activity?.let {
                textColor = it.getColorFromAttr(R.attr.themeMainText)
            }
        }
        binding.weekChart.axisLeft.apply {
            textSize = chartTextSize
            setDrawGridLines(false)
            // Pinning the value axis at 0 keeps bar heights proportional to their step counts,
            // including when every bar is large.
            axisMinimum = 0f
            activity?.let { textColor = it.getColorFromAttr(R.attr.themeMainText) }
        }
        binding.weekChart.axisRight.isEnabled = false
        binding.weekChart.setExtraOffsets(chartTextSize)

        // Touch, pinch and double-tap zoom are off, so the chart only displays; the empty
        // Description text hides the description label, and the legend is disabled. The month and
        // year charts get the same settings.
        binding.weekChart.apply {
            setFitBars(true)
            setTouchEnabled(false)
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            description = Description().apply { text = "" }
            legend.isEnabled = false
        }

        // month chart
        binding.monthChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textSize = monthChartTextSize
            setDrawGridLines(false)
            valueFormatter = monthAxisFormatter
            // Dates are rotated to vertical and the label count is held at 15, so about every
            // other one of the 30 dd.MM dates is drawn.
            labelRotationAngle = -90f
            labelCount = 15

            activity?.let { textColor = it.getColorFromAttr(R.attr.themeMainText) }
        }
        binding.monthChart.axisLeft.apply {
            textSize = chartTextSize
            setDrawGridLines(false)
            axisMinimum = 0f
            activity?.let { textColor = it.getColorFromAttr(R.attr.themeMainText) }
        }
        binding.monthChart.axisRight.isEnabled = false
        binding.monthChart.setExtraOffsets(chartTextSize)

        binding.monthChart.apply {
            setFitBars(true)
            setTouchEnabled(false)
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            description = Description().apply { text = "" }
            legend.isEnabled = false
        }

        // year chart
        binding.yearChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textSize = monthChartTextSize
            setDrawGridLines(false)
            valueFormatter = yearAxisFormatter
            labelCount = 12
            // The range from -0.5 to 11.5 leaves half a unit around the twelve month slots at x 0
            // to 11, so the axis always spans the whole year even when later months have no bar
            // yet.
            axisMinimum = -0.5f
            axisMaximum = 11.5f
            activity?.let { textColor = it.getColorFromAttr(R.attr.themeMainText) }
        }
        binding.yearChart.axisLeft.apply {
            textSize = chartTextSize
            setDrawGridLines(false)
            axisMinimum = 0f
            activity?.let { textColor = it.getColorFromAttr(R.attr.themeMainText) }
        }
        binding.yearChart.axisRight.isEnabled = false
        binding.yearChart.setExtraOffsets(chartTextSize)

        binding.yearChart.apply {
            setFitBars(true)
            setTouchEnabled(false)
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            description = Description().apply { text = "" }
            legend.isEnabled = false
        }

        // setup calendar
        // Rotate the days so that the locale's first day of week comes first
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // DayOfWeek.values() runs Monday to Sunday with ordinals 0 to 6; for a Sunday-first locale
        // (ordinal 6) rhs is [Sunday] and lhs Monday to Saturday, giving Sunday to Saturday.
        var daysOfWeek = DayOfWeek.values()
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            daysOfWeek = rhs + lhs
        }

        // Each legend child is cast to TextView and indexed into daysOfWeek, so the legend layout
        // must hold only TextViews and at most seven of them, one per weekday column.
        binding.legend.legendLayout.children.forEachIndexed { index, child ->
            (child as TextView).text = daysOfWeek[index]
                .getDisplayName(TextStyle.SHORT, Locale.getDefault())
                .uppercase(Locale.getDefault())
        }

        binding.calendar.apply {
            // The calendar spans ten months before and after the current one, 21 months in all,
            // with weeks starting on the rotated first day and the current month shown first.
            val currentMonth = YearMonth.now()
            val startMonth = currentMonth.minusMonths(10)
            val endMonth = currentMonth.plusMonths(10)
            setup(startMonth, endMonth, daysOfWeek.first())
            scrollToMonth(currentMonth)

            // One container per visible day cell; day is set in bind before the cell is shown, and
            // a tap only acts on dates of the displayed month, ignoring the leading and trailing
            // days of neighbouring months.
            class DayViewContainer(view: View) : ViewContainer(view) {
                lateinit var day: CalendarDay // Will be set when this container is bound.
                val textView = view.findViewById<TextView>(R.id.calendarDayText)

                init {
                    view.setOnClickListener {
                        if (day.owner == DayOwner.THIS_MONTH) {
                            val previousDay = selectedDay
                            selectedDay = day.date
                            // The previous selection and the newly tapped date are both re-bound.
                            binding.calendar.notifyDateChanged(previousDay)
                            binding.calendar.notifyDateChanged(day.date)
                            if (day.date == localToday) {
                                textView.setTypeface(textView.typeface, Typeface.BOLD)
                            } else {
                                textView.setTypeface(textView.typeface, Typeface.NORMAL)
                            }
                            // Loads and shows the totals of the newly selected day.
                            updateCalendarData()
                        }
                    }
                }
            }
            binding.calendar.dayBinder = object : DayBinder<DayViewContainer> {
                override fun create(view: View) = DayViewContainer(view)
                override fun bind(container: DayViewContainer, day: CalendarDay) {
                    // Stored on the container so its click listener reads the date the cell shows
                    // now, since containers are bound to different days over time.
                    container.day = day
                    val date = day.date
                    val textView = container.textView
                    textView.text = date.dayOfMonth.toString()

                    // Colour, background and typeface are set in every branch because a container
                    // bound to another day earlier would otherwise keep that day's styling.
                    if (day.owner == DayOwner.THIS_MONTH) {
                        val isSelected = date == selectedDay
                        val isToday = date == localToday
                        // isGreen is tested before isRed in both branches below, so a date found
                        // in both sets is styled green.
                        val isGreen = model.greenDates.contains(date)
                        val isRed = model.redDates.contains(date)

                        // Priority of styles: the selected date gets the selection background,
                        // today is bold with a green or red today background or none, other days
                        // get a filled green or red background with white text, and the rest use
                        // the theme's text colour with no background.
                        if (isSelected) {
                            textView.setBackgroundResource(R.drawable.day_selected)
                            textView.setTextColor(requireContext().getColorFromAttr(R.attr.themeMainText))
                            if (isToday) {
                                textView.setTypeface(textView.typeface, Typeface.BOLD)
                            } else {
                                textView.setTypeface(textView.typeface, Typeface.NORMAL)
                            }
                        } else if (isToday) {
                            textView.setTypeface(textView.typeface, Typeface.BOLD)
                            textView.setTextColor(requireContext().getColorFromAttr(R.attr.themeMainText))
                            if (isGreen) {
                                textView.setBackgroundResource(R.drawable.day_green_today)
                            } else if (isRed) {
                                textView.setBackgroundResource(R.drawable.day_red_today)
                            } else {
                                textView.background = null
                            }
                        } else {
                            textView.setTypeface(textView.typeface, Typeface.NORMAL)
                            if (isGreen) {
                                textView.setTextColor(Color.WHITE)
                                textView.setBackgroundResource(R.drawable.day_green)
                            } else if (isRed) {
                                textView.setTextColor(Color.WHITE)
                                textView.setBackgroundResource(R.drawable.day_red)
                            } else {
                                textView.setTextColor(requireContext().getColorFromAttr(R.attr.themeMainText))
                                textView.background = null
                            }
                        }
                    } else {
                        // Days of neighbouring months are shown in the unchecked text colour with
                        // no background and are never marked.
                        textView.setTextColor(requireContext().getColorFromAttr(R.attr.themeUncheckedText))
                        textView.background = null
                    }
                }
            }

            // Runs whenever the visible month changes: it sets the header to the month name
            // followed by its year and asks the ViewModel to fetch that month's steps; the
            // calendarStepsFetchedLiveData observer below re-binds the month when that fetch
            // reports back.
            binding.calendar.monthScrollListener = { month ->
                val title = "${monthTitleFormatter.format(month.yearMonth)} ${month.yearMonth.year}"
                binding.tvMonthYear.text = title
                model.fetchCalendarSteps(month.yearMonth)
            }

            // Update calendar month and year display
            binding.ibPrevMonth.setOnClickListener {
                // Steps one month back from the first visible month; nothing happens when no month
                // is visible.
                binding.calendar.findFirstVisibleMonth()?.let {
                    binding.calendar.smoothScrollToMonth(it.yearMonth.minusMonths(1))
                }
            }

            binding.ibNextMonth.setOnClickListener {
                binding.calendar.findFirstVisibleMonth()?.let {
                    binding.calendar.smoothScrollToMonth(it.yearMonth.plusMonths(1))
                }
            }

            model.calendarStepsFetchedLiveData.observe(viewLifecycleOwner, { month ->
                if (binding.bar.periodToggleBar.period == Period.Calendar) {
                    // After calendar step data arrives, the fetched month is re-bound so the
                    // green and red markers pick up the fetched dates.
                    binding.calendar.notifyMonthChanged(month)
                }
            })

            // Called last so the week view and its data load only after the charts, listeners and
            // calendar are set up.
            on7daysClick()
        }
    }

    /**
     * Each period handler sets the visibility of the chart container, the three charts and the
     * calendar card, then fills the shared total and average texts; charts are made INVISIBLE
     * rather than GONE, so they keep their layout space while another one is shown.
     */
    override fun on7daysClick() {
        // Views
        binding.chartContainer.visibility = View.VISIBLE
        binding.weekChart.visibility = View.VISIBLE
        binding.monthChart.visibility = View.INVISIBLE
        binding.yearChart.visibility = View.INVISIBLE
        binding.cardCalendar.visibility = View.GONE

        // Data
        setAverageDataVisible(true)
        // Fades all eight value texts out; the coroutine started by updateWeekData writes the new
        // values and fades them back in if the 7-day period is still selected.
        prepareDataTextAnimation(false)
        updateWeekData(false)
    }

    override fun on30daysClick() {
        // Views
        binding.chartContainer.visibility = View.VISIBLE
        binding.weekChart.visibility = View.INVISIBLE
        binding.monthChart.visibility = View.VISIBLE
        binding.yearChart.visibility = View.INVISIBLE
        binding.cardCalendar.visibility = View.GONE

        // Data
        setAverageDataVisible(true)
        // Shows the cached month totals at once; when updateMonthData finishes a fresh load while
        // this period is selected, it calls setMonthDataValues again with the new totals.
        setMonthDataValues()
    }

    override fun onYearClick() {
        // Views
        binding.chartContainer.visibility = View.VISIBLE
        binding.weekChart.visibility = View.INVISIBLE
        binding.monthChart.visibility = View.INVISIBLE
        binding.yearChart.visibility = View.VISIBLE
        binding.cardCalendar.visibility = View.GONE

        // Data
        setAverageDataVisible(true)
        // Shows the cached year totals at once; updateYearData calls setYearDataValues again after
        // a fresh load if the year period is still selected.
        setYearDataValues()
    }

    /**
     * The calendar shows one day's totals only, so the average row is hidden and only the four
     * total texts are faded.
     */
    override fun onCalendarClick() {
        // Views
        binding.chartContainer.visibility = View.GONE
        binding.cardCalendar.visibility = View.VISIBLE

        // Data
        setAverageDataVisible(false)
        prepareDataTextAnimation(true)
        // Loads the totals for whichever day is currently selected in the calendar.
        updateCalendarData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The unit labels are refreshed on every resume so a changed metric setting shows on
        // return; then all three loaders run, and those with current caches return early or
        // re-read only today.
        val distanceUnit = getString(if (prefs.isMetric) R.string.km else R.string.mile)
        binding.tvDistanceTotalUnit.text = distanceUnit
        binding.tvDistanceAverageUnit.text = distanceUnit

        updateWeekData(false)
        updateMonthData()
        updateYearData()
    }

    /**
     * Empties the cached week bars, their labels and the chart's current values, so the next
     * updateWeekData takes the full seven-day build path.
     */
    fun clearWeekChartData() {
        weekStepsDataEntries.clear()
        weekAxisFormatter.values.clear()
        binding.weekChart.data?.clearValues()
    }

    /**
     * Clears only the cached lists; the month chart keeps drawing its current data until
     * updateMonthData assigns a new BarData.
     */
    fun clearMonthChartData() {
        monthStepDataEntries.clear()
        monthAxisFormatter.values.clear()
    }

    /**
     * Builds or refreshes the seven-day chart. The week starts on the stored first weekday on or
     * before today. With an empty cache it walks all seven days and adds bars and labels; with a
     * filled cache it walks forward to today's slot and re-reads only that bar. It then sums the
     * bars into totals and averages and assigns new chart data. forceRecreateChart forces the full
     * build even when no job is running.
     */
    fun updateWeekData(forceRecreateChart: Boolean) {
        if (weekJob?.isActive == true) {
            weekJob?.cancel()

            clearWeekChartData()
        } else if (forceRecreateChart) {
            clearWeekChartData()
        }

        weekJob = viewLifecycleOwner.lifecycleScope.launch {
            val cal = Calendar.getInstance().apply { dayStart() }
            // Clear ChartData if (new) first DAY changed

            if (!today.sameDay(cal)) {
                // When the date has moved on since the last load, the cached bars describe an
                // older week layout, so they are dropped and today is moved to the new date before
                // the week is laid out.
                clearWeekChartData()
                today.apply {
                    set(Calendar.DAY_OF_YEAR, cal[Calendar.DAY_OF_YEAR])
                    set(Calendar.YEAR, cal[Calendar.YEAR])
                }
            }

            // Setting DAY_OF_WEEK moves cal within its current Calendar week, which can land after
            // today; the check below then steps back seven days. E.g. with Monday stored and a
            // Sunday-first locale, on a Sunday cal moves to the following Monday and is pulled
            // back to the Monday six days earlier.
            cal.set(
                Calendar.DAY_OF_WEEK,
                prefs.getInt("first_day_of_week", Calendar.MONDAY)
            )

            if (cal.after(today)) {
                cal.add(Calendar.DAY_OF_YEAR, -7)
            }

            var daysCounted = 0
            var totalSteps = 0
            if (weekStepsDataEntries.isEmpty()) {
                for (i in 0..6) {
                    // Days that pass cal.before(today) get their stored count and raise
                    // daysCounted; the remaining days of the week get 0-step bars so all seven
                    // slots and labels exist.
                    val stepCount = if (cal.before(today)) {
                        daysCounted += 1
                        stepsRepository.getStepCountForDay(cal)
                    } else 0
                    weekStepsDataEntries.add(BarEntry(i.toFloat(), stepCount.toFloat()))
                    weekAxisFormatter.values.add(i, dayOfWeekFormat.format(cal.time))
                    cal.add(Calendar.DAY_OF_MONTH, 1)
                }
            } else {
                // Update last day
                for (i in 0..6) {
                    // Only the bar whose slot matches today is re-read; bars for earlier days keep
                    // their cached counts.
                    daysCounted++
                    if (cal.sameDay(today)) {
                        val stepCount = stepsRepository.getStepCountForDay(cal)
                        weekStepsDataEntries[i].y = stepCount.toFloat()
                        break
                    }
                    cal.add(Calendar.DAY_OF_MONTH, 1)
                }
            }

            // Totals are summed from the bar values, so on a refresh they combine the cached
            // earlier days with today's fresh count.
            for (entry in weekStepsDataEntries) totalSteps += entry.y.toInt()

            val set = BarDataSet(weekStepsDataEntries)
            set.setDrawValues(true)
            // Bars use the theme accent and value labels the main text colour; both are skipped
            // when the fragment has no activity, leaving the data set's own colours.
            activity?.let {
                set.color = it.getColorFromAttr(R.attr.themeAccent)
                val mainTextColor = it.getColorFromAttr(R.attr.themeMainText)
                set.valueColors.clear()
                set.valueColors.add(mainTextColor)
            }
            set.valueTextSize = chartTextSize

            val data = BarData(set)
            // A width of 0.9 of the one-unit spacing between x positions leaves a small gap
            // between neighbouring bars; the month and year charts use the same width.
            data.barWidth = 0.9f

            val distance = prefs.getDistance(totalSteps)
            val calories = prefs.getCalories(totalSteps)
            // Dividing by 0.0016666666 multiplies by about 600, so 1,000 steps give roughly
            // 600,000 before timeTravelling formats the value.
            val time = (totalSteps / 0.0016666666f).toLong()

            // daysCounted counts days of this week up to today, so the average covers elapsed days
            // only; on a first load it counts days strictly before today, and on a refresh it
            // counts up to and including today. With none yet (today starts the week) it is 1.
            daysCounted = daysCounted.coerceAtLeast(1)
            // Integer division truncates: 10,000 steps over 3 counted days average 3,333.
            val averageSteps = totalSteps / daysCounted
            val averageDistance = distance / daysCounted.toFloat()
            val averageCalories = calories / daysCounted.toFloat()
            val averageTime = time / daysCounted

            // The texts are written only when the 7-day period is still selected as the coroutine
            // reaches this point; the chart data below is assigned either way.
            if (binding.bar.periodToggleBar.period == Period.Days7) {
                binding.tvStepsTotal.text = totalSteps.toString()
                binding.tvDistanceTotalValue.text =
                    getString(R.string.formatted_float_value, distance)
                binding.tvCalTotalValue.text =
                    getString(R.string.formatted_float_value, calories)
                binding.tvTimeTotalValue.text = timeTravelling(time)

                binding.tvStepsAverage.text = averageSteps.toString()
                binding.tvDistanceAverageValue.text =
                    getString(R.string.formatted_float_value, averageDistance)
                binding.tvCalAverageValue.text =
                    getString(R.string.formatted_float_value, averageCalories)
                binding.tvTimeAverageValue.text = timeTravelling(averageTime)

                animateDataText(false)
            }

            // Assigning data replaces the chart's previous BarData, and invalidate redraws with
            // it.
            binding.weekChart.data = data
            binding.weekChart.invalidate()
        }
    }

    /**
     * Builds the chart of the last 30 days, today included, and caches its totals for
     * setMonthDataValues. It returns without querying when a job is running, or when entries were
     * already built for today and the chart has data.
     */
    fun updateMonthData() {
        if (monthJob?.isActive == true) {
            return
        }

        monthJob = viewLifecycleOwner.lifecycleScope.launch {
            val calendar = Calendar.getInstance().apply { dayStart() }

            if (!monthDay.sameDay(calendar)) {
                clearMonthChartData()
                monthDay.apply {
                    set(Calendar.DAY_OF_YEAR, calendar[Calendar.DAY_OF_YEAR])
                    set(Calendar.YEAR, calendar[Calendar.YEAR])
                }
            }

            // Reload when the chart has no data yet
            if (binding.monthChart.data == null) {
                // With no chart data yet, any cached entries are dropped so the full 30-day load
                // runs and assigns the chart.
                clearMonthChartData()
            }

            if (monthStepDataEntries.isNotEmpty()) {
                return@launch
            }

            // Going back 29 days and then walking 30 ends on today: if today is day 100 of the
            // year, the bars cover days 71 to 100.
            calendar.add(Calendar.DAY_OF_YEAR, -29)
            for (i in 0..29) {
                val stepCount = stepsRepository.getStepCountForDay(calendar)
                monthStepDataEntries.add(BarEntry(i.toFloat(), stepCount.toFloat()))
                monthAxisFormatter.values.add(i, dayOfMonthFormat.format(calendar.time))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            val set = BarDataSet(monthStepDataEntries)
            set.setDrawValues(false)
            activity?.let { set.color = it.getColorFromAttr(R.attr.themeAccent) }

            val data = BarData(set)
            data.barWidth = 0.9f

            monthTotalSteps = 0
            for (entry in monthStepDataEntries) monthTotalSteps += entry.y.toInt()

            monthTotalDistance = prefs.getDistance(monthTotalSteps)
            monthTotalCalories = prefs.getCalories(monthTotalSteps)
            // Uses the same factor as the week chart, about 600 per step.
            monthTotalTime = (monthTotalSteps / 0.0016666666f).toLong()

            if (binding.bar.periodToggleBar.period == Period.Days30) {
                setMonthDataValues()
            }

            // The chart is touched only while the fragment has a view; the redraw is posted to the
            // chart's message queue instead of running inline.
            if (view != null) {
                binding.monthChart.data = data
                binding.monthChart.post { binding.monthChart.invalidate() }
            }
        }
    }

    /**
     * Sums this calendar year's daily counts, from 1 January through the day held in yearDay, into
     * per-month totals, at most once per day like the month loader, and caches the year totals for
     * setYearDataValues.
     */
    fun updateYearData() {
        if (yearJob?.isActive == true) return

        yearJob = viewLifecycleOwner.lifecycleScope.launch {
            val calendar = Calendar.getInstance().apply { dayStart() }
            if (!yearDay.sameDay(calendar)) {
                yearStepDataEntries.clear()
                yearDay.apply {
                    set(Calendar.DAY_OF_YEAR, calendar[Calendar.DAY_OF_YEAR])
                    set(Calendar.YEAR, calendar[Calendar.YEAR])
                }
            }

            // Reload when the chart has no data yet
            if (binding.yearChart.data == null) {
                // With no chart data yet, cached entries are dropped so the full year load runs
                // and assigns the chart.
                yearStepDataEntries.clear()
            }

            if (yearStepDataEntries.isNotEmpty()) {
                return@launch
            }

            // yearActiveDays starts at the first day that has steps and then counts every later
            // day, with steps or not; first steps on 10 January with today being 31 January give
            // 22.
            yearActiveDays = 0
            val year = calendar[Calendar.YEAR]
            calendar[Calendar.DAY_OF_YEAR] = 1
            calendar.dayStart()
            val monthsMap = mutableMapOf<Int, Int>()
            if (calendar[Calendar.YEAR] == year) {
                do {
                    val stepCount = stepsRepository.getStepCountForDay(calendar)
                    if (yearActiveDays > 0) {
                        yearActiveDays++
                    } else if (stepCount > 0) {
                        yearActiveDays++
                    }
                    // Keys are Calendar.MONTH values from 0 to 11; months after the current one
                    // are never reached, so they get no key and no bar.
                    monthsMap[calendar[Calendar.MONTH]] =
                        (monthsMap[calendar[Calendar.MONTH]] ?: 0) + stepCount
                    // The loop ends after the day in yearDay or at the end of the year, whichever
                    // comes first.
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                } while (!calendar.after(yearDay) && calendar[Calendar.YEAR] == year)
            }

            // With no steps at all this year, the average divisor becomes 1 instead of 0.
            if (yearActiveDays == 0) yearActiveDays = 1

            // mutableMapOf keeps insertion order, and days were walked in date order, so entries
            // are added January first.
            monthsMap.keys.forEach {
                val steps = monthsMap[it]?.toFloat() ?: 0f
                yearStepDataEntries.add(BarEntry(it.toFloat(), steps))
            }

            val set = BarDataSet(yearStepDataEntries)
            set.setDrawValues(false)
            activity?.let { set.color = it.getColorFromAttr(R.attr.themeAccent) }

            val data = BarData(set)
            data.barWidth = 0.9f

            yearTotalSteps = 0
            for (entry in yearStepDataEntries) yearTotalSteps += entry.y.toInt()

            yearTotalDistance = prefs.getDistance(yearTotalSteps)
            yearTotalCalories = prefs.getCalories(yearTotalSteps)
            yearTotalTime = (yearTotalSteps / 0.0016666666f).toLong()

            if (binding.bar.periodToggleBar.period == Period.Year) {
                setYearDataValues()
            }
            binding.yearChart.data = data
            binding.yearChart.post { binding.yearChart.invalidate() }
        }
    }

    fun setAverageDataVisible(visible: Boolean) {
        // GONE rather than INVISIBLE lets the totals row take up the space of the averages while
        // the calendar is shown.
        binding.averageContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMonthDataValues() {
        prepareDataTextAnimation(false)

        // The 30-day averages always divide by 30, including days with no recorded steps: 45,000
        // steps give 1,500 a day.
        val averageSteps = monthTotalSteps / 30
        val averageDistance = monthTotalDistance / 30f
        val averageCalories = monthTotalCalories / 30f
        val averageTime = monthTotalTime / 30

        binding.tvStepsTotal.text = monthTotalSteps.toString()
        binding.tvDistanceTotalValue.text = getString(R.string.formatted_float_value, monthTotalDistance)
        binding.tvCalTotalValue.text = getString(R.string.formatted_float_value, monthTotalCalories)
        binding.tvTimeTotalValue.text = timeTravelling(monthTotalTime)

        binding.tvStepsAverage.text = averageSteps.toString()
        binding.tvDistanceAverageValue.text =
            getString(R.string.formatted_float_value, averageDistance)
        binding.tvCalAverageValue.text = getString(R.string.formatted_float_value, averageCalories)
        binding.tvTimeAverageValue.text = timeTravelling(averageTime)

        animateDataText(false)
    }

    fun setYearDataValues() {
        prepareDataTextAnimation(false)

        // Repeated here because this can run before the first year load has set the field, and the
        // Int divisions below would throw ArithmeticException on 0.
        if (yearActiveDays == 0) yearActiveDays = 1

        // Averages divide by active days rather than calendar days: 66,000 steps over 22 active
        // days give 3,000.
        val averageSteps = yearTotalSteps / yearActiveDays
        val averageDistance = yearTotalDistance / yearActiveDays
        val averageCalories = yearTotalCalories / yearActiveDays
        val averageTime = yearTotalTime / yearActiveDays

        binding.tvStepsTotal.text = yearTotalSteps.toString()
        binding.tvDistanceTotalValue.text =
            getString(R.string.formatted_float_value, yearTotalDistance)
        binding.tvCalTotalValue.text = getString(R.string.formatted_float_value, yearTotalCalories)
        binding.tvTimeTotalValue.text = timeTravelling(yearTotalTime)

        binding.tvStepsAverage.text = averageSteps.toString()
        binding.tvDistanceAverageValue.text =
            getString(R.string.formatted_float_value, averageDistance)
        binding.tvCalAverageValue.text = getString(R.string.formatted_float_value, averageCalories)
        binding.tvTimeAverageValue.text = timeTravelling(averageTime)

        animateDataText(false)
    }

    /**
     * Reads the step count of selectedDay and shows it in the four total texts only, deriving
     * distance, calories and time the same way as the charts; it returns at once if an earlier
     * calendar load is still running.
     */
    fun updateCalendarData() {
        if (calendarJob?.isActive == true) {
            return
        }
        calendarJob = viewLifecycleOwner.lifecycleScope.launch {
            // The Calendar takes selectedDay's year and then its day of year, while keeping the
            // current time of day.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, selectedDay.year)
                set(Calendar.DAY_OF_YEAR, selectedDay.dayOfYear)
            }
            // Update Data
            val stepCount = stepsRepository.getStepCountForDay(calendar)
            // Update Views
            if (binding.bar.periodToggleBar.period == Period.Calendar) {
                // The fade out and back in happens only when the calendar period is still selected
                // after the count has been read.
                prepareDataTextAnimation(true)
                val distance = prefs.getDistance(stepCount)
                val calories = prefs.getCalories(stepCount)
                val time = (stepCount / 0.0016666666f).toLong()
                binding.tvStepsTotal.text = stepCount.toString()
                binding.tvDistanceTotalValue.text =
                    getString(R.string.formatted_float_value, distance)
                binding.tvCalTotalValue.text =
                    getString(R.string.formatted_float_value, calories)
                binding.tvTimeTotalValue.text = timeTravelling(time)
                animateDataText(true)
            }
        }
    }

    /**
     * Sets the value texts fully transparent; totalOnly leaves the average texts as they are, and
     * callers pair it with animateDataText using the same flag.
     */
    fun prepareDataTextAnimation(totalOnly: Boolean) {
        val startAlpha = 0f

        binding.tvStepsTotal.alpha = startAlpha
        binding.tvDistanceTotalValue.alpha = startAlpha
        binding.tvCalTotalValue.alpha = startAlpha
        binding.tvTimeTotalValue.alpha = startAlpha

        if (!totalOnly) {
            binding.tvStepsAverage.alpha = startAlpha
            binding.tvDistanceAverageValue.alpha = startAlpha
            binding.tvCalAverageValue.alpha = startAlpha
            binding.tvTimeAverageValue.alpha = startAlpha
        }
    }

    /**
     * Starts a ViewPropertyAnimator fade to full opacity on each text; a new alpha animation on
     * the same view replaces one still running, so repeated loads do not stack fades.
     */
    fun animateDataText(totalOnly: Boolean) {
        val endAlpha = 1.0f

        binding.tvStepsTotal.animate().alpha(endAlpha)
        binding.tvDistanceTotalValue.animate().alpha(endAlpha)
        binding.tvCalTotalValue.animate().alpha(endAlpha)
        binding.tvTimeTotalValue.animate().alpha(endAlpha)

        if (!totalOnly) {
            binding.tvStepsAverage.animate().alpha(endAlpha)
            binding.tvDistanceAverageValue.animate().alpha(endAlpha)
            binding.tvCalAverageValue.animate().alpha(endAlpha)
            binding.tvTimeAverageValue.animate().alpha(endAlpha)
        }
    }
}
