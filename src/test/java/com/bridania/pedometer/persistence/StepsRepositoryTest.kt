/*
 * Exercises the step repository and its Room database through the app-wide stepsRepository, which
 * each test first lets finish seeding with awaitSeeded. Suspend calls run inside runBlocking.
 * LiveData is watched with observeForever and polled with waitFor, because Room delivers on its
 * own threads. Two tests go past the repository: one clears the database singleton by reflection
 * to race two openings, and the other builds a version 1 file by hand and opens it with the
 * migration to version 2.
 */
package com.bridania.pedometer.persistence

import org.robolectric.RuntimeEnvironment
import androidx.room.Room
import com.bridania.pedometer.AppTest
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.stepsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.Calendar

class StepsRepositoryTest : AppTest() {

    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }

    @Test
    fun stepsAreStoredPerDayAndAddUpInTheTotal() = runBlocking {
        awaitSeeded()
        // The stored row's timestamp is set to noon of today, not to the moment of the call.
        val first = stepsRepository.updateOrAddSteps(120)
        assertEquals(12, Calendar.getInstance().apply { timeInMillis = first.timestamp }.get(Calendar.HOUR_OF_DAY))
        // A second update on the same day adds to that row, 120 + 30 = 150, and the running total
        // rises by the same amount.
        stepsRepository.updateOrAddSteps(30)
        assertEquals(150, stepsRepository.getStepCountForDay(Calendar.getInstance()))
        assertEquals("150", stepsRepository.getTotalStepCount().value)

        // A day stored before today keeps its own count when today's steps come in.
        stepsRepository.stepCountDao.deleteAllSuspending()
        stepsRepository.stepCountDao.insert(StepCount(0, 400, daysAgo(1).timeInMillis))
        // Today gets its own row of 25 + 5 = 30 while yesterday keeps its 400; a day with no row
        // reads as 0.
        stepsRepository.updateOrAddSteps(25)
        stepsRepository.updateOrAddSteps(5)
        assertEquals(400, stepsRepository.getStepCountForDay(daysAgo(1)))
        assertEquals(30, stepsRepository.getStepCountForDay(Calendar.getInstance()))
        assertEquals(0, stepsRepository.getStepCountForDay(daysAgo(2)))
    }

    @Test
    fun aFirstOpenWaitingForAnotherGetsTheSameDatabase() {
        // INSTANCE holds the private singleton; closing and clearing it makes the next getDatabase
        // really open the database.
        val instance = PedometerDb::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as PedometerDb?)?.close()
        instance.set(null, null)
        var other: PedometerDb? = null
        val waiting = Thread { other = PedometerDb.getDatabase(StepApp.app) }
        // While this thread holds the PedometerDb lock, the other thread is started and polled
        // until BLOCKED, so it waits on that lock before the first open happens here.
        val first = synchronized(PedometerDb) {
            waiting.start()
            while (waiting.state != Thread.State.BLOCKED) Thread.sleep(5)
            PedometerDb.getDatabase(StepApp.app)
        }
        waiting.join()
        // Once the lock is released, the waiting call must return the instance just created rather
        // than open a second one.
        assertSame(first, other)
    }

    @Test
    fun creationSeedsTheHardwareBaselineAndTheGoal() = runBlocking {
        // Written before seeding, to show that the seeded goal row takes precedence over it.
        prefs.putInt(8000, "steps_goal")
        awaitSeeded()
        // A fresh database stores a hardware baseline of 0 with the reset flag set to 1.
        assertEquals("0", stepsRepository.getSavedHwStepCount().value)
        assertEquals("1", stepsRepository.shouldResetHwStepCount().value)
        // The seeded goal row wins over the prefs' goal.
        assertEquals(5000, stepsRepository.getStepsGoal())
        // No goal notification time exists until one is written; the stored string is then read
        // back as a Long.
        assertEquals(0L, stepsRepository.getLastGoalNotificationTime())
        stepsRepository.update(PrefsKeyValue("stepsGoalNotificationTime", "1234"))
        assertEquals(1234L, stepsRepository.getLastGoalNotificationTime())
    }

    @Test
    fun totalStepsLiveDataFollowsUpdates() {
        awaitSeeded()
        var seen: String? = null
        // observeForever needs no lifecycle owner; values arrive from Room's threads, hence the
        // polling below.
        stepsRepository.totalStepCountLiveData.observeForever { seen = it?.value }
        // The seeded total is the string 0, and it becomes 42 after the update.
        waitFor { seen == "0" }
        runBlocking { stepsRepository.updateOrAddSteps(42) }
        waitFor { seen == "42" }
    }

    @Test
    fun lastAchievementsAreTheHighestOfEachType() {
        awaitSeeded()
        var latest: List<Achievement>? = null
        stepsRepository.lastAchievements.observeForever { latest = it }
        runBlocking {
            // With no steps achievement stored yet, the maximum reads 0.
            assertEquals(0, stepsRepository.getLastAchievedMaxSteps())
            stepsRepository.insert(Achievement(3000, 0, 1L, "steps"))
            stepsRepository.insert(Achievement(7000, 0, 2L, "steps"))
            stepsRepository.insert(Achievement(10, 0, 3L, "distance"))
            stepsRepository.insert(Achievement(7, 0, 4L, "days"))
            // For each type the highest value is returned: 7000 beats 3000.
            assertEquals(7000, stepsRepository.getLastAchievedMaxSteps())
            assertEquals(10, stepsRepository.getLastAchievedDistance())
            assertEquals(7, stepsRepository.getLastAchievedDays())
        }
        waitFor { latest?.size == 4 }
        // lastAchievements holds all four rows ordered by type name, with both steps rows
        // included.
        assertEquals(listOf("days", "distance", "steps", "steps"), latest!!.map { it.achType })
    }

    @Test
    fun migrationFromVersion1MovesThePrefsIntoTheTable() = runBlocking {
        // These prefs must end up as rows of the prefs table after the migration.
        prefs.putInt(1234, "total_steps")
        // A float pref: the migrated value keeps only its whole part, so 99.7 becomes 99.
        prefs.putFloat("pref_hw_steps_on_last_save", 99.7f)
        val context = RuntimeEnvironment.getApplication()
        // Creates the version 1 schema by hand with one step row and sets the database version to
        // 1, so Room sees an old database that needs migrating.
        context.openOrCreateDatabase("v1.db", 0, null).use { db ->
            db.execSQL("CREATE TABLE `achievements` (`type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `value` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `step_counts` (`id` INTEGER NOT NULL, `stepCount` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO step_counts VALUES (1, 500, 1000)")
            db.version = 1
        }
        // Room opens the file lazily, so MIGRATION_1_2 runs on the first query below.
        val db = Room.databaseBuilder(context, PedometerDb::class.java, "v1.db").addMigrations(PedometerDb.MIGRATION_1_2).build()
        val prefsDao = db.prefsDao()
        assertEquals("1234", prefsDao.getValueFor("totalSteps")[0].value)
        // The migration also sets the reset flag to 1.
        assertEquals("1", prefsDao.getValueFor("shouldResetSteps")[0].value)
        assertEquals("99", prefsDao.getValueFor("stepsLastSave")[0].value)
        // Existing step rows survive the migration.
        assertEquals(500, db.stepCountDao().getLastStepCount()[0].stepCount)
        db.close()
    }

    /**
     * Runs the blocking deleteAll on the IO dispatcher instead of on the thread that runBlocking
     * uses.
     */
    private suspend fun StepCountDao.deleteAllSuspending() =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { deleteAll() }
}
