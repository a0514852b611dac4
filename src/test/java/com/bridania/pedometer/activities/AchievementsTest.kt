/*
 * Checks that MainActivityVM's steps, days and distance checks record the highest level reached
 * from stored totals, and that AchievementsActivity then lists each section with active and
 * inactive icons. Today's 10500 steps reach the 10000 tier but not 15000. A first launch 8 days
 * ago reaches 7 days but not 15. A total of 20000 steps reaches 10 km but not 25. Each check runs
 * as a job that the test waits on, because Room writes on its own threads.
 */
package com.bridania.pedometer.activities

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.bridania.pedometer.AppTest
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.stepsRepository
import com.bridania.pedometer.databinding.ItemAchievementBinding
import com.bridania.pedometer.viewModels.MainActivityVM
import com.pedometer.nogps.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AchievementsTest : AppTest() {

    @Test
    fun stepsOfADayEarnTheirAchievementsAndTheListShowsThem() {
        // The database must exist and hold its seeded rows before the repository writes today's
        // steps.
        awaitSeeded()
        prefs.putLong("first_launch_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8))
        prefs.putInt(20000, "total_steps")
        runBlocking { stepsRepository.updateOrAddSteps(10500) }
        val model = MainActivityVM(RuntimeEnvironment.getApplication())
        model.checkStepsAchievements()
        model.checkDaysAchievements()
        model.checkDistanceAchievements()
        // Idles the main looper until all three jobs are done; asserting earlier would read the
        // repository before the jobs have written to it.
        waitFor { model.stepsAchievementJob!!.isCompleted && model.daysAchievementJob!!.isCompleted && model.distanceAchievementJob!!.isCompleted }
        runBlocking {
            assertEquals(10000, stepsRepository.getLastAchievedMaxSteps())
            assertEquals(7, stepsRepository.getLastAchievedDays())
            // 20000 steps of about 70.6 cm are 14.1 km.
            assertEquals(10, stepsRepository.getLastAchievedDistance())
        }
        // The steps check also stores the day's steps as the best day in preferences.
        assertEquals(10500, prefs.getInt("max_steps_in_one_day", 0))

        val activity = Robolectric.buildActivity(AchievementsActivity::class.java).setup().get()
        val list = activity.binding.rvAchievements
        // A 1080 by 20000 pixel layout lays out every row, because findViewByPosition returns null
        // for a row that is not laid out.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        // 3 section headers and 8 steps, 7 days and 10 distance items. Steps hold rows 0 to 8,
        // days rows 9 to 16 and distance rows 17 to 27, so row 3 is the third steps tier, 10 the
        // first days tier and 19 the second distance tier.
        assertEquals(3 + 8 + 7 + 10, list.adapter!!.itemCount)
        // Row 0 is the header of the steps section.
        assertEquals(activity.getString(R.string.achievement_steps), (list.getChildAt(0) as android.view.ViewGroup).findViewById<TextView>(R.id.tvSection).text.toString())
        fun item(position: Int) = ItemAchievementBinding.bind(list.layoutManager!!.findViewByPosition(position)!!)
        assertEquals(activity.getString(R.string.achievement_steps_10k), item(3).tvAch.text.toString())
        assertEquals(R.drawable.ach_10k, shadowOf(item(3).ivAch.drawable).createdFromResId)
        assertEquals(R.drawable.ach_inactive_15k, shadowOf(item(4).ivAch.drawable).createdFromResId)
        assertEquals(R.drawable.ach_7_days, shadowOf(item(10).ivAch.drawable).createdFromResId)
        assertEquals(R.drawable.ach_inactive_15_days, shadowOf(item(11).ivAch.drawable).createdFromResId)
        assertEquals(R.drawable.ach_10, shadowOf(item(19).ivAch.drawable).createdFromResId)
        assertEquals(R.drawable.ach_inactive_25, shadowOf(item(20).ivAch.drawable).createdFromResId)
    }
}
