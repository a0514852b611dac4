/*
 * Reads and writes pedometer data through three DAOs: achievements, daily step rows and key-value
 * preferences. Each achievement getter returns the achValue of the first row its DAO query gives,
 * or 0 when there are none. The preference getters for notification time, steps goal and total
 * steps insert a default row the first time the key is missing, so later calls find it stored.
 * updateOrAddSteps works through the global stepsRepository rather than this instance. It first
 * adds the delta to the "totalSteps" preference, then either grows the newest step row or inserts
 * a new one stamped at noon of the current day.
 */
package com.bridania.pedometer.persistence

import android.database.sqlite.SQLiteDatabaseLockedException
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.bridania.pedometer.app.dayStart
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.sameDay
import com.bridania.pedometer.app.stepsRepository
import java.util.Calendar

class StepsRepository(val achievementsDao: AchievementDao, val stepCountDao: StepCountDao,
                      private val prefsDao: PrefsDao) {

    val lastAchievements: LiveData<List<Achievement>> = achievementsDao.getLastAchievements()
    val totalStepCountLiveData: LiveData<PrefsKeyValue> = prefsDao.getTotalStepsCount()!!

    @WorkerThread
    suspend fun insert(achievement: Achievement) {
        achievementsDao.insert(achievement)
        // A full WAL checkpoint copies the write-ahead log into the main database file right after
        // the achievement is inserted.
        achievementsDao.checkpoint(SimpleSQLiteQuery("pragma wal_checkpoint(full)"))
    }

    @WorkerThread
    suspend fun getLastAchievedDays(): Int {
       val achievements = achievementsDao.getDaysAchievements()
        return if (achievements.isNotEmpty()) {
            // Which row counts as the latest depends on the ordering of the DAO query.
            achievements[0].achValue
        } else {
            0
        }
    }

    @WorkerThread
    suspend fun getLastAchievedMaxSteps(): Int {
        val achievements = achievementsDao.getStepsAchievements()
        return if (achievements.isNotEmpty()) {
            achievements[0].achValue
        } else {
            0
        }
    }

    @WorkerThread
    suspend fun getLastAchievedDistance(): Int {
        val achievements = achievementsDao.getDistanceAchievements()
        return if (achievements.isNotEmpty()) {
            achievements[0].achValue
        } else {
            0
        }
    }

    @WorkerThread
    suspend fun getLastGoalNotificationTime(): Long {
        val list  = prefsDao.getValueFor("stepsGoalNotificationTime")
        if (list.isEmpty()) {
            // Stores "0" so a later read parses to 0, the same value returned here.
            prefsDao.insert(PrefsKeyValue("stepsGoalNotificationTime", "0"))
            return 0
        }
        return list[0].value.toLong()
    }

    @WorkerThread
    suspend fun getStepsGoal(): Int {
        val list = prefsDao.getValueFor("stepsGoal")
        if (list.isEmpty()) {
            // Seeds the stored goal from prefs.stepsGoal on first use.
            prefsDao.insert(PrefsKeyValue("stepsGoal", prefs.stepsGoal.toString()))
            return prefs.stepsGoal
        }
        return list[0].value.toInt()
    }

    suspend fun getStepCountForDay(day: Calendar): Int {
        // Works on a copy so the caller's Calendar is not changed.
        val dayToGet = Calendar.getInstance()
        dayToGet.timeInMillis = day.timeInMillis
        dayToGet.dayStart()
        val dayStart = dayToGet.timeInMillis
        // The end is 23:59:59.000 of the same date. Rows written by updateOrAddSteps are stamped
        // at 12:00, so each day's row falls inside this window.
        dayToGet.set(Calendar.HOUR_OF_DAY, 23)
        dayToGet.set(Calendar.MINUTE, 59)
        dayToGet.set(Calendar.SECOND, 59)
        dayToGet.set(Calendar.MILLISECOND, 0)
        val dayEnd = dayToGet.timeInMillis
        val stepCountForDay = stepCountDao.getStepCountListForInterval(dayStart, dayEnd)
        var sum = 0
        for (row in stepCountForDay) {
            sum += row.stepCount
        }
        return sum
    }

    @WorkerThread
    suspend fun updateOrAddSteps(stepCount: Int): StepCount {
        val stepPref = stepsRepository.getTotalStepCount()
        // The total is stored as text. For example, "1200" plus 30 is written back as "1230".
        stepPref.value = (stepPref.value.toInt() + stepCount).toString()
        // update ignores a locked-database error, and the daily row below is written either way.
        stepsRepository.update(stepPref)

        Calendar.getInstance().also { cal ->
            val newestStepCounts = stepsRepository.stepCountDao.getLastStepCount()
            if (newestStepCounts.isEmpty()) {
                // With no rows yet, the first row is stamped at noon today. For example, 08:15
                // becomes 12:00:00.000 on the same date.
                cal.set(Calendar.HOUR_OF_DAY, 12)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                val newStepCount = StepCount(0, stepCount, cal.timeInMillis)
                stepsRepository.stepCountDao.insert(newStepCount)
                return newStepCount
            }
            val newestStepCount = newestStepCounts[0]
            val newestCalendar = Calendar.getInstance()
            newestCalendar.timeInMillis = newestStepCount.timestamp
            // If the newest row is from today, its count grows in place. Otherwise a new noon row
            // starts the new day.
            if (newestCalendar.sameDay(cal)) {
                newestStepCount.stepCount += stepCount
                stepsRepository.stepCountDao.update(newestStepCount)
                return newestStepCount
            } else {
                cal.set(Calendar.HOUR_OF_DAY, 12)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                val newStepCount = StepCount(0, stepCount, cal.timeInMillis)
                stepsRepository.stepCountDao.insert(newStepCount)
                return newStepCount
            }
        }
    }

    @WorkerThread
    suspend fun getSavedHwStepCount(): PrefsKeyValue {
        // Unlike the getters above, this one seeds no default. An empty result makes [0] throw.
        return prefsDao.getValueFor("stepsLastSave")[0]
    }

    @WorkerThread
    suspend fun getTotalStepCount(): PrefsKeyValue {
        val list = prefsDao.getValueFor("totalSteps")
        if (list.isEmpty()) {
            prefsDao.insert(PrefsKeyValue("totalSteps", "0"))
            // Returns a new object equal to the row just inserted.
            return PrefsKeyValue("totalSteps", "0")
        }
        return list[0]
    }

    @WorkerThread
    suspend fun shouldResetHwStepCount(): PrefsKeyValue {
        return prefsDao.getValueFor("shouldResetSteps")[0]
    }

    @WorkerThread
    suspend fun update(data: PrefsKeyValue) {
        // A locked database makes the write fail without notice, so the stored value may stay
        // unchanged.
        try {
            prefsDao.update(data)
        } catch (e: SQLiteDatabaseLockedException) {
            // ignore error
        }
    }
}
