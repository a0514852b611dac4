/*
 * Drives the main screen through its first-run profile, the step-counter permission, the main and
 * statistics pages, and the settings page, then checks what reaches the prefs, the steps
 * repository, the views and the started services or activities. Each test seeds prefs or stored
 * steps before start(), because the activity reads them when it is launched. Step writes land
 * asynchronously, so views are polled with waitFor rather than read once. The statistics test is
 * one long sequence in which each step builds on the totals left by the steps before it.
 */
package com.bridania.pedometer.activities

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.bridania.pedometer.AppTest
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.stepsRepository
import com.bridania.pedometer.app.timeTravelling
import com.bridania.pedometer.dialogs.HeightPickerDialog
import com.bridania.pedometer.dialogs.StepsGoalDialog
import com.bridania.pedometer.dialogs.WeightPickerDialog
import com.bridania.pedometer.fragments.MainFragment
import com.bridania.pedometer.fragments.SettingsFragment
import com.bridania.pedometer.fragments.StatisticsFragment
import com.bridania.pedometer.persistence.StepCount
import com.bridania.pedometer.services.AccelerometerStepDetectorService
import com.bridania.pedometer.services.HardwareStepCounterService
import com.pedometer.nogps.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class MainActivityTest : AppTest() {
    /**
     * Runs every task already queued on the main looper, which is where dialog and fragment
     * transactions are committed.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * After launch the record of started services is cleared, so startedServices later sees only
     * the services that the test's own actions start.
     */
    private fun start(): MainActivity {
        awaitSeeded()
        answerStepServiceBinds()
        return launch(MainActivity::class.java).also { idle(); shadowOf(it.application).clearStartedServices() }
    }

    /**
     * Throws if no fragment of type T is attached, so the test fails at the point where a page is
     * missing.
     */
    private inline fun <reified T> MainActivity.page() = supportFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * Idles first because showing a DialogFragment is a pending fragment transaction; without the
     * idle the tag lookup would return null and the cast would throw.
     */
    private fun MainActivity.dialog(tag: String) = run { idle(); supportFragmentManager.findFragmentByTag(tag) as DialogFragment }

    /**
     * Each nextStartedService call consumes one entry and the sequence ends at the first null, so
     * a second call returns only services started after the first one.
     */
    private fun startedServices(activity: MainActivity) = generateSequence { shadowOf(activity.application).nextStartedService }
        .map { it.component!!.className }.toList()

    /**
     * Setting the hour to midday keeps the time well inside its calendar day, whatever the current
     * hour is; the minutes are left as they are.
     */
    private fun noon(daysAgo: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysAgo)
        set(Calendar.HOUR_OF_DAY, 12)
    }.timeInMillis

    /** A day out of the last 30 days' window, in a month the calendar shows two months back. */
    private val twoMonthsAgo15th = Calendar.getInstance().apply {
        // Two months back on the 15th is at least about 45 days ago; for example, 1 March gives 15
        // January.
        add(Calendar.MONTH, -2)
        set(Calendar.DAY_OF_MONTH, 15)
        set(Calendar.HOUR_OF_DAY, 12)
    }.timeInMillis

    @Test
    fun firstRunTakesGenderWeightAndHeightThenStartsTheCounter() {
        // With both sensor features and the permission present, the start button leads to the
        // hardware counter service and nothing else.
        shadowOf(StepApp.app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true)
        shadowOf(StepApp.app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR, true)
        shadowOf(StepApp.app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val activity = start()
        val b = activity.binding
        assertEquals(View.VISIBLE, b.profileGender.visibility)
        b.ibFemale.performClick()
        b.bNext.performClick()
        assertEquals(View.VISIBLE, b.profileData.visibility)
        b.bWeight.performClick()
        (activity.dialog("weight") as WeightPickerDialog).run { binding.npvInteger.value = 58; binding.bOk.performClick() }
        b.bHeight.performClick()
        (activity.dialog("height") as HeightPickerDialog).run { binding.npvInteger.value = 164; binding.bOk.performClick() }
        assertEquals(false, prefs.isMale)
        assertEquals(58f, prefs.weightKg, 0.01f)
        assertEquals(164f, prefs.heightCm, 0.01f)
        // The label must match the prefs' own formatting of the stored weight, not a fixed string.
        assertEquals(prefs.getFormattedWeight(activity), b.tvWeight.text.toString())

        b.bStart.performClick()
        assertEquals(View.GONE, b.profileData.visibility)
        assertEquals(listOf(HardwareStepCounterService::class.java.name), startedServices(activity))
    }

    @Test
    fun refusingTheActivityPermissionTurnsTheCounterOff() {
        prefs.isMale = true
        val activity = start()
        // Without the permission the counter asks the system for it instead of starting.
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // The request code and the denial are passed in directly, in place of a user's answer to
        // the system dialog.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(false, prefs.stepCounterEnabled)
        // A denial is expected to record a stop of the accelerometer service and no start of
        // either service.
        assertEquals(AccelerometerStepDetectorService::class.java.name, shadowOf(activity.application).nextStoppedService.component!!.className)
        assertEquals(listOf<String>(), startedServices(activity))
    }

    @Test
    fun mainPageAndStatisticsShowTheStoredSteps() {
        runBlocking {
            // Yesterday's 1000 steps and today's 3000 give the totals checked below.
            stepsRepository.stepCountDao.insert(StepCount(0, 1000, noon(1)))
            stepsRepository.stepCountDao.insert(StepCount(0, 3000, noon(0)))
        }
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        prefs.isMale = true
        // The step counter is switched off so that no service adds steps while the stored counts
        // are being checked.
        prefs.putBoolean("pref_step_counter_enabled", false)
        prefs.putBoolean("should_show_tour", false)
        // The week starts yesterday: its days so far are yesterday and today.
        prefs.putInt(yesterday[Calendar.DAY_OF_WEEK], "first_day_of_week")
        val activity = start()
        val main = activity.page<MainFragment>().binding
        waitFor { main.tvStepCount.text == "3000" }
        assertEquals(activity.getString(R.string.formatted_float_value, prefs.getDistance(3000)), main.tvDistanceValue.text.toString())
        assertEquals(activity.getString(R.string.formatted_float_value, prefs.getCalories(3000)), main.tvCalValue.text.toString())
        // The time value is the app's timeTravelling formatting of today's 3000 steps divided by
        // that rate.
        assertEquals(timeTravelling((3000 / 0.0016666666f).toLong()), main.tvTimeValue.text.toString())
        saveScreen("main", activity.window.decorView)
        // Sharing offers a picture of the page to the apps that share.
        main.ibShare.performClick()
        // Polls until an activity start is recorded and keeps it, because the picture is written
        // off the main thread before the chooser starts.
        val chooser = run { var next: Intent? = null; waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }; next!! }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose stream is expected to be a content URI.
        assertEquals("content", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))!!.scheme)

        activity.binding.navBar.ibStatistics.performClick()
        // Advances the looper's clock by a second so that the page switch and its animation finish
        // before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val statistics = activity.page<StatisticsFragment>()
        val s = statistics.binding
        val bar = s.bar.periodToggleBar
        bar.tv30days.performClick()
        waitFor { s.tvStepsTotal.text == "4000" }
        // 4000 steps over 30 days is 133.3, which is shown as 133.
        assertEquals("133", s.tvStepsAverage.text.toString())
        bar.tvYear.performClick()
        // On 1 January yesterday's 1000 steps fall in the previous year, so only today's 3000
        // count.
        val year = if (yesterday[Calendar.YEAR] == today[Calendar.YEAR]) 4000 else 3000
        waitFor { s.tvStepsTotal.text == "$year" }
        // The 100 steps two months back are added only now, so the 30-day and year totals above do
        // not include them.
        runBlocking { stepsRepository.stepCountDao.insert(StepCount(0, 100, twoMonthsAgo15th)) }
        bar.bCalendar.performClick()
        waitFor { s.tvStepsTotal.text == "3000" }
        saveScreen("statistics_calendar", activity.window.decorView)
        // Tapping one day and then another leaves only the second selected.
        fun cell(day: Int) = (0 until s.calendar.childCount).flatMap { (s.calendar.getChildAt(it) as ViewGroup).children.toList() }
            .map { it as TextView }.single { it.text == "$day" }
        // Days 15 to 22 without today and yesterday leave at least six days with no steps of their
        // own, so a cell's background can only come from selection; the destructuring takes the
        // first two.
        val (first, second) = (15..22).filter { it != today[Calendar.DAY_OF_MONTH] && it != yesterday[Calendar.DAY_OF_MONTH] }
        cell(first).performClick()
        cell(second).performClick()
        assertNull(cell(first).background)
        // Scrolling back to an earlier month marks its days with steps.
        s.ibPrevMonth.performClick()
        s.ibPrevMonth.performClick()
        // Two taps back reach the month of the 15th inserted above, whose cell gets a background
        // once its steps load.
        waitFor { cell(15).background != null }
        bar.tv7days.performClick()

        // A step: today's bar and the averages take it in.
        runBlocking { stepsRepository.updateOrAddSteps(500) }
        // Today becomes 3500, and the week of yesterday and today averages (1000 + 3500) / 2 =
        // 2250.
        waitFor { main.tvStepCount.text == "3500" && activity.binding.tvAverageValue.text == "2250" }
        waitFor { s.tvStepsTotal.text == "4500" && s.tvStepsAverage.text == "2250" }
        saveScreen("statistics", activity.window.decorView)

        // Today as the first day of the week: both week charts start today, and the next step is
        // averaged over today alone.
        prefs.putInt(today[Calendar.DAY_OF_WEEK], "first_day_of_week")
        val day = SimpleDateFormat("EEE", Locale.getDefault()).format(today.time)
        val mainPage = activity.page<MainFragment>()
        // Both charts are rebuilt by coroutines; the axis labels are read only after those jobs
        // finish.
        waitFor { statistics.weekJob?.isActive == false && mainPage.job?.isActive == false }
        assertEquals(day, s.weekChart.xAxis.valueFormatter!!.getFormattedValue(0f))
        assertEquals(day, main.weekChart.xAxis.valueFormatter!!.getFormattedValue(0f))
        runBlocking { stepsRepository.updateOrAddSteps(100) }
        // With the week starting today the average covers one day: 3500 + 100 = 3600.
        waitFor { activity.binding.tvAverageValue.text == "3600" }

        // On a new day the 30 days and the year are built anew and take in today's steps.
        waitFor { listOf(statistics.weekJob, statistics.monthJob, statistics.yearJob).none { it?.isActive == true } }
        // Moving the fragment's remembered days back by one makes it treat the current day as new,
        // which forces the 30-day and year data to be rebuilt.
        for (day in listOf(statistics.today, statistics.monthDay, statistics.yearDay)) day.add(Calendar.DAY_OF_YEAR, -1)
        runBlocking { stepsRepository.updateOrAddSteps(10) }
        bar.tv30days.performClick()
        // Today is now 3610; with yesterday's 1000 that gives 4610, and the 100 steps two months
        // back fall outside the 30 days.
        waitFor { s.tvStepsTotal.text == "4610" }
        val earlier = listOf(1000 to yesterday, 100 to Calendar.getInstance().apply { timeInMillis = twoMonthsAgo15th })
        bar.tvYear.performClick()
        // The year's total is today's 3610 plus whichever earlier entries fall in the current
        // year.
        waitFor { s.tvStepsTotal.text == "${3610 + earlier.filter { it.second[Calendar.YEAR] == today[Calendar.YEAR] }.sumOf { it.first }}" }

        // Cleared data leaves the year with the steps taken since.
        statistics.model.clearStats()
        // Clearing resets the profile, so the first-run gender screen comes back.
        waitFor { activity.binding.profileGender.visibility == View.VISIBLE }
        runBlocking { stepsRepository.updateOrAddSteps(20) }
        bar.tv30days.performClick()
        bar.tvYear.performClick()
        // Both periods are tapped so the year view is rebuilt after the clear, leaving only the 20
        // new steps.
        waitFor { s.tvStepsTotal.text == "20" }
    }

    @Test
    fun settingsButtonsReachTheirScreensAndClearingEmptiesTheTables() {
        prefs.isMale = true
        // The counter is off and the tour is skipped so that neither one starts anything that the
        // next-activity checks would pick up.
        prefs.putBoolean("pref_step_counter_enabled", false)
        prefs.putBoolean("should_show_tour", false)
        runBlocking { stepsRepository.stepCountDao.insert(StepCount(0, 800, noon(0))) }
        val activity = start()
        activity.binding.navBar.ibSettings.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val b = activity.page<SettingsFragment>().binding
        saveScreen("settings", activity.window.decorView)
        // Each call consumes the next recorded activity start, so every button is checked against
        // its own intent.
        val next = { shadowOf(activity).nextStartedActivity }

        b.bProfile.performClick()
        assertEquals(ProfileActivity::class.java.name, next().component!!.className)
        b.bNotifications.performClick()
        assertEquals(NotificationsActivity::class.java.name, next().component!!.className)
        b.bThemes.performClick()
        next().run {
            assertEquals(ShopActivity::class.java.name, component!!.className)
            // The themes button opens the shop screen with the shop mode switched off.
            assertEquals(false, getBooleanExtra("as_shop", true))
        }
        b.bRate.performClick()
        assertEquals("market://details?id=com.pedometer.nogps", next().dataString)
        // Registers a handler for the privacy page's view intent before the privacy button is
        // tapped.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser"; applicationInfo = ApplicationInfo() } }
        )
        b.bPrivacyPolicy.performClick()
        assertEquals(activity.getString(R.string.privacy_url), next().dataString)
        b.bHelp.performClick()
        assertTrue(activity.dialog("help").dialog!!.isShowing)
        b.bProblemSolving.performClick()
        assertTrue(activity.dialog("problem").dialog!!.isShowing)

        b.tvSetGoal.performClick()
        (activity.dialog("goal") as StepsGoalDialog).run { binding.etNorm.setText("7000"); binding.bOk.performClick() }
        assertEquals("7000", b.tvSetGoal.text.toString())
        // The goal is written asynchronously, so the repository is polled until it returns 7000.
        waitFor { runBlocking { stepsRepository.getStepsGoal() } == 7000 }
        // The goal's writes reload the charts; clearing waits for them.
        repeat(3) {
            Thread.sleep(200)
            waitFor { activity.supportFragmentManager.fragments.all { (it as? MainFragment)?.job?.isActive != true && (it as? StatisticsFragment)?.weekJob?.isActive != true } }
        }

        b.bRemoveStats.performClick()
        (activity.dialog("stats") as com.bridania.pedometer.dialogs.ClearStatsDialog).binding.bOk.performClick()
        waitFor { activity.binding.profileGender.visibility == View.VISIBLE }
        // After clearing, no steps remain for today, the gender pref is gone, and the pager stands
        // on page 1.
        assertEquals(0, runBlocking { stepsRepository.getStepCountForDay(Calendar.getInstance()) })
        assertEquals(false, prefs.prefs.contains("is_male"))
        assertEquals(1, activity.binding.viewPager.currentItem)
    }
}
