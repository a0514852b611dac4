/*
 * Shows today's step count, distance, calories and a time value, plus a seven-day bar chart of the
 * week that contains today, starting on the preferred first day. Most of the work is in
 * updateData. It runs a coroutine on the view's lifecycle scope, reads counts from
 * stepsRepository, fills stepsDataEntries and the axis labels, and posts a weekly average to the
 * shared MainActivityVM. View-model events, the step total and preference changes all lead into
 * updateData or clearChartData, and these two share the entry list and the today calendar. The
 * buttons pass this fragment to listener classes in mode 0, and those listeners reach back into
 * binding, flavor and storeViewModel.
 */
package com.bridania.pedometer.fragments

import android.content.SharedPreferences
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.pedometer.nogps.R
import com.bridania.pedometer.app.AppProduct
import com.bridania.pedometer.app.app
import com.bridania.pedometer.app.dayStart
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.sameDay
import com.bridania.pedometer.app.stepsRepository
import com.bridania.pedometer.app.timeTravelling
import com.bridania.pedometer.billing.MainFragmentFlavor
import com.bridania.pedometer.billing.MakePurchaseViewModel
import com.bridania.pedometer.databinding.FragmentMainBinding
import com.bridania.pedometer.models.DayAxisFormatter
import com.bridania.pedometer.utils.getColorFromAttr
import com.bridania.pedometer.utils.getDrawableResIdFromAttr
import com.bridania.pedometer.viewModels.MainActivityVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements the preference listener itself, so it can redraw when the goal, the week start or the
 * counting switch changes.
 */
class MainFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Both view models are scoped to the host activity, so the values posted here, such as
     * averagePerDayStep, are shared with the activity and its other fragments.
     */
    val model: MainActivityVM by activityViewModels()
    val storeViewModel: MakePurchaseViewModel by activityViewModels()
    /**
     * Lazy because resources need an attached context. The value is read for both axes, the bar
     * labels and the goal line.
     */
    val chartTextSize: Float by lazy {
        resources.getDimension(R.dimen._3sdp)
    }
    /**
     * Captured once, at construction. updateData later moves only its DAY_OF_YEAR and YEAR
     * forward, so the time of day from creation is kept.
     */
    private val today = Calendar.getInstance()
    private val dayOfWeekFormat = SimpleDateFormat("EEE", Locale.getDefault())
    /**
     * Holds one entry per shown day, at indices 0 to 6. An empty list is what tells updateData to
     * reload the whole week instead of only today's bar.
     */
    private val stepsDataEntries: ArrayList<BarEntry> = ArrayList()
    /**
     * Its values list runs parallel to stepsDataEntries and gives the label for each x index.
     * clearChartData always empties both lists together.
     */
    private val dayAxisFormatter = DayAxisFormatter()

    /**
     * Holds the coroutine from the latest updateData, so that a newer call can cancel one that is
     * still running.
     */
    var job: Job? = null

    /**
     * Set in onCreateView. The click listeners read binding and flavor through this fragment, so
     * they must not run before the view exists.
     */
    lateinit var binding: FragmentMainBinding
    lateinit var flavor: MainFragmentFlavor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not just the view's, so
        // onSharedPreferenceChanged can fire while no view exists. That is why it checks view
        // first.
        prefs.prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        binding = FragmentMainBinding.bind(view)
        flavor = MainFragmentFlavor(this, binding)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        prefs.prefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so a unit change made on another screen shows up when the user
        // returns.
        binding.tvDistanceUnit.text = getString(if (prefs.isMetric) R.string.km else R.string.mile)

        // The shop button is hidden only when every product except DefaultTheme is bought. For
        // example, one unbought product keeps it visible.
        binding.ibShop.visibility = if ( AppProduct.values().all {
                it == AppProduct.DefaultTheme
                        || prefs.isBought(it.skuId)
            }
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val ctx = activity ?: return
        if (view == null) return
        // The key strings must match what the writers store. StepCounterToggleListener writes
        // "pref_step_counter_enabled", and the icon set here mirrors the one it sets.
        when (key) {
            "steps_goal" ->
                updateData()
            "first_day_of_week" ->
                model.firstDayOfWeekChangeLiveEvent.value = true
            "pref_step_counter_enabled" ->
                if (prefs.stepCounterEnabled) {
                    binding.ibToggleCount.setImageResource(
                        getDrawableResIdFromAttr(ctx, R.attr.themeStop)
                    )
                } else {
                    binding.ibToggleCount.setImageResource(
                        getDrawableResIdFromAttr(ctx, R.attr.themePlay)
                    )
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new week start shifts which day sits at index 0, so the entries are cleared to force a
        // full reload.
        model.firstDayOfWeekChangedEvent.observe(viewLifecycleOwner){
            clearChartData()
            updateData()
        }
        model.latestAchievements.observe(viewLifecycleOwner) {
            if(this@MainFragment.view == null) return@observe
            binding.bar.achievementsBar.setAchievements(it)
        }
        model.userDataClearedEvent.observe(viewLifecycleOwner){
            clearChartData()
        }
        // The observed value itself is ignored. updateData reads today's total again from
        // stepsRepository.
        model.totalStepCountLiveData.observe(viewLifecycleOwner) {
            updateData()
        }
        // Mode 0 in each listener casts the target back to MainFragment.
        binding.bar.achievementsBar.setOnClickListener(AchievementsClickListener(0,this))
        binding.ibShare.setOnClickListener(ShareClickListener(0,this))
        activity?.let {
            if (prefs.stepCounterEnabled) {
                binding.ibToggleCount.setImageResource(getDrawableResIdFromAttr(it, R.attr.themeStop))
            } else {
                binding.ibToggleCount.setImageResource(getDrawableResIdFromAttr(it, R.attr.themePlay))
            }
        }

        binding.ibToggleCount.setOnClickListener(StepCounterToggleListener(0,this))

        // The chart is display only, with touch and zoom turned off. The y maximum starts at the
        // step goal, and updateData raises it if a bar is taller.
        binding.weekChart.run {
            val chartLegend: Legend = legend
            val xAxis: XAxis = xAxis
            val yAxis = axisLeft
            val rightAxis = axisRight

            xAxis.position = XAxisPosition.BOTTOM
            xAxis.textSize = chartTextSize
            xAxis.setDrawGridLines(false)
            xAxis.valueFormatter = dayAxisFormatter
            activity?.let { xAxis.textColor = getColorFromAttr(it, R.attr.themeMainText) }

            yAxis.textSize = chartTextSize
            yAxis.setDrawGridLines(false)
            yAxis.axisMinimum = 0f

            prefs.stepsGoal.let { steps ->
                yAxis.axisMaximum = steps.toFloat()
            }
            activity?.let { yAxis.textColor = getColorFromAttr(it, R.attr.themeMainText) }

            rightAxis.isEnabled = false

            setExtraOffsets(chartTextSize)

            setFitBars(true)

            setTouchEnabled(false)
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            description = Description().apply { text = "" }

            chartLegend.isEnabled = false
        }

        val drawables = intArrayOf(R.drawable.shop1, R.drawable.shop2, R.drawable.shop3, R.drawable.shop4)

        // Frames whose drawable cannot be loaded are skipped. The rest loop forever, at 200 ms
        // each.
        val animationDrawable = AnimationDrawable().apply {
            for (frameResId in drawables) {
                ContextCompat.getDrawable(app, frameResId)?.let {
                    addFrame(it, 200)
                }
            }
            isOneShot = false
        }
        // Для отображение анимации
        binding.ibShop.setImageDrawable(animationDrawable)
        animationDrawable.start()

        binding.ibShop.setOnClickListener (StoreClickListener(0,this))
    }

    @Suppress("UNUSED", "UNCHECKED_CAST")
    fun updateData() {
        if (job?.isActive == true) {
            job?.cancel()
            clearChartData()
        }
        job = viewLifecycleOwner.lifecycleScope.launch {
            val totalStepCount = stepsRepository.getStepCountForDay(Calendar.getInstance())
            val distance = prefs.getDistance(totalStepCount)
            val calories = prefs.getCalories(totalStepCount)

            val calendar = Calendar.getInstance()
            // The calendar is passed through dayStart before it is compared with today.
            dayStart(calendar)
            var stepsRetrieved = 0
            val isSameDay = sameDay(today, calendar)
            // After midnight the stored week may be stale. Clearing the entries makes the branch
            // below rebuild all seven days.
            if (!isSameDay) {        //day changed since the fragment was created, adjust today
                today[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR]
                today[Calendar.YEAR] = calendar[Calendar.YEAR]
                clearChartData()
            }

            // calculate the first day of the week shown in the graph
            calendar[Calendar.DAY_OF_WEEK] = prefs.getInt("first_day_of_week", Calendar.MONDAY)
            // Setting DAY_OF_WEEK stays within the Calendar's own week, so it can land after
            // today. Example: today is Sunday, the preference is Monday and the Calendar's week
            // starts on Sunday. The result is tomorrow, so 7 days are taken off to reach last
            // Monday.
            if (calendar.after(today))
                calendar.add(Calendar.DATE, -7)

            // Fast path: walk forward from the first shown day until today and overwrite that bar
            // only. Example: the week starts Monday and today is Wednesday, so i stops at 2 and
            // stepsRetrieved is 3.
            if (stepsDataEntries.isNotEmpty()) {
                // entries already loaded: only update the bar for today
                var i = 0
                while (i < 7) {
                    stepsRetrieved++
                    if (sameDay(calendar, today)) {
                        stepsDataEntries[i].y = totalStepCount.toFloat()
                        break
                    }
                    calendar.add(Calendar.DATE, 1)
                    i++
                }
            } else {
                //no entries yet, get the days of the week from the database
                var i = 0
                // Full path: days whose calendar is before today are read from the repository and
                // counted in stepsRetrieved. Every other day gets a zero bar.
                while (i < 7) {
                    var stepCount: Int
                    if (calendar.before(today)) {
                        stepCount = stepsRepository.getStepCountForDay(calendar)
                        stepsRetrieved++
                    } else {
                        stepCount = 0
                    }
                    val barEntry = BarEntry(i.toFloat(), stepCount.toFloat())
                    stepsDataEntries.add(barEntry)
                    // The label is the locale's short weekday name, stored at the same index as
                    // its bar.
                    dayAxisFormatter.values.add(i, dayOfWeekFormat.format(calendar.time))
                    calendar.add(Calendar.DATE, 1)
                    i++
                }
            }

            val set = BarDataSet(stepsDataEntries)

            set.setDrawValues(true)
            activity?.let { ctx ->
                set.color = getColorFromAttr(ctx, R.attr.themeAccent)

                val barTextColor = getColorFromAttr(ctx, R.attr.themeMainText)
                // Replaces the default value colours with one theme colour for every bar label.
                with (set.valueColors){
                    clear()
                    add(barTextColor)
                }
            }
            set.valueTextSize = chartTextSize
            set.valueFormatter = DefaultValueFormatter(0)   //format float to int

            val dataSets = ArrayList<IBarDataSet>().apply {
                add(set)
            }
            val data = BarData(*dataSets.toTypedArray())
            // A bar width below 1 leaves a gap between neighbouring day bars.
            data.barWidth = .9f

            var totalSteps = 0
            // Sums all seven bars, but only past days can be non-zero when they are counted.
            for (record in stepsDataEntries) {
                totalSteps += record.y.toInt()
            }
            // Average over the days counted so far. stepsRetrieved is at least 1 in the fast path
            // because the loop runs once before it can break. In the full-reload path it is 0 when
            // today is the first day of the week, and the sum (0) is then divided by 1.
            model.averagePerDayStep.postValue(totalSteps / stepsRetrieved.coerceAtLeast(1))

            binding.tvStepCount.text = totalStepCount.toString()
            binding.tvDistanceValue.text = getString(R.string.formatted_float_value, distance)
            binding.tvCalValue.text = getString(R.string.formatted_float_value, calories)
            // Dividing by this constant multiplies the count by about 600. For example, 1000 steps
            // gives 600000, which is truncated to a Long and then formatted by timeTravelling.
            binding.tvTimeValue.text = (totalStepCount / 0.0016666666f)
                .toLong()
                .run(::timeTravelling)

            binding.weekChart.data = data
            binding.weekChart.run {
                // Keeps the goal line inside the chart. For example, a goal of 10000 with a
                // tallest bar of 12500 gives a maximum of 12500, and with bars below the goal the
                // maximum stays at 10000.
                data.run { axisLeft.axisMaximum = Math.max(yMax, prefs.stepsGoal.toFloat()) }
                activity?.let {
                    LimitLine(prefs.stepsGoal.toFloat(), prefs.stepsGoal.toString()).run {
                        lineWidth = 2f
                        enableDashedLine(40f, 15f, 0f)
                        labelPosition = LimitLabelPosition.RIGHT_BOTTOM
                        lineColor = ContextCompat.getColor(it,R.color.theme1_accent)
                        textColor = ContextCompat.getColor(it,R.color.theme1_accent)
                        textSize = chartTextSize
                        this
                    }.let { limitLine ->
                        axisLeft.removeAllLimitLines()
                        axisLeft.addLimitLine(limitLine)
                    }
                }
            }
            binding.weekChart.invalidate()
        }

    }

    /**
     * The backing lists are emptied even without a view, so the next updateData does a full
     * reload. The chart itself is touched only while the view exists.
     */
    fun clearChartData() {
        stepsDataEntries.clear()
        dayAxisFormatter.values.clear()
        if(view == null) return
        binding.weekChart.run {
            data?.run{
                dataSets?.clear()
                notifyDataChanged()
            }
        }
    }

}
