package com.bridania.pedometer.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.bridania.pedometer.app.dayStart
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.stepsRepository
import com.bridania.pedometer.persistence.Achievement
import com.bridania.pedometer.persistence.PrefsKeyValue
import com.bridania.pedometer.persistence.daysAchievementGoals
import com.bridania.pedometer.persistence.distanceAchievementGoals
import com.bridania.pedometer.persistence.stepsAchievementGoals
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar
import java.util.concurrent.TimeUnit

class MainActivityVM(application: Application): AndroidViewModel(application) {
  var distanceAchievementJob: Job? = null
  var stepsAchievementJob: Job? = null
  var daysAchievementJob: Job? = null

  val latestAchievements: LiveData<List<Achievement>> = stepsRepository.lastAchievements
  val totalStepCountLiveData: LiveData<PrefsKeyValue> = stepsRepository.totalStepCountLiveData

  val averagePerDayStep = MutableLiveData<Int>()


  val firstDayOfWeekChangeLiveEvent = LiveEvent<Boolean>()
  val firstDayOfWeekChangedEvent: LiveEvent<Boolean> = firstDayOfWeekChangeLiveEvent

  val requestConsentChangeLiveEvent = LiveEvent<Boolean>()
  val consentChangeRequestedEvent: LiveEvent<Boolean> = requestConsentChangeLiveEvent

  private val clearDataLiveEvent = LiveEvent<Boolean>()
  val userDataClearedEvent: LiveEvent<Boolean> = clearDataLiveEvent

  val removeAdsRequestLiveEvent = LiveEvent<Boolean>()
  val removeAdsRequestedEvent: LiveEvent<Boolean> = removeAdsRequestLiveEvent

  val greenDates = mutableSetOf<LocalDate>()
  val redDates = mutableSetOf<LocalDate>()

  private val calendarStepsFetchedEvent = LiveEvent<YearMonth>()
  val calendarStepsFetchedLiveData: LiveEvent<YearMonth> = calendarStepsFetchedEvent

  fun checkDaysAchievements() {
    daysAchievementJob = viewModelScope.launch {
      val daysSinceFirstLaunch = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - prefs.firstLaunchTime)
      val lastAchievedGoal = stepsRepository.getLastAchievedDays()
      var nextGoal = getNewDaysGoal(lastAchievedGoal) ?: return@launch
      while (daysSinceFirstLaunch >= nextGoal) {
        insert(Achievement(nextGoal, 0, System.currentTimeMillis(), "days"))
        nextGoal = getNewDaysGoal(nextGoal) ?: return@launch
      }
    }
  }

  fun checkDistanceAchievements() {
    distanceAchievementJob = viewModelScope.launch {
      val totalSteps = prefs.getInt("total_steps", 0).toFloat()
      val totalKm = (totalSteps * prefs.stepLengthCm / 100) / 1000

      val lastAchievedGoal = stepsRepository.getLastAchievedDistance()
      var nextGoal = getNextDistanceGoal(lastAchievedGoal) ?: return@launch
      while (totalKm >= nextGoal) {
        insert(Achievement(nextGoal, 0, System.currentTimeMillis(), "distance"))
        nextGoal = getNextDistanceGoal(nextGoal) ?: return@launch
      }
    }
  }

  fun checkStepsAchievements() {
    stepsAchievementJob = viewModelScope.launch {
      val lastMaxStepsCheckTime = prefs.getLong("max_steps_in_one_day_last_check_time",
        0L) // Time of the last check
        .let { if (it == 0L) prefs.firstLaunchTime else it }
      val currentTime = Calendar.getInstance()

      val lastCheckTime = Calendar.getInstance().apply {
        timeInMillis = lastMaxStepsCheckTime
        dayStart(this)
      }
      var stepCount = stepsRepository.getStepCountForDay(lastCheckTime)

      val lastAchievedGoal = stepsRepository.getLastAchievedMaxSteps()
      var nextGoal = getNextStepsGoal(lastAchievedGoal)

      while (lastCheckTime.before(currentTime)) { // for each day
        if (stepCount > prefs.getInt("max_steps_in_one_day", 0)) {
          prefs.putInt(stepCount, "max_steps_in_one_day")
          while (nextGoal != null && stepCount >= nextGoal) {
            insert(Achievement(nextGoal, 0, System.currentTimeMillis(), "steps"))
            nextGoal = getNextStepsGoal(nextGoal)
          }
        }
        prefs.putLong("max_steps_in_one_day_last_check_time", lastCheckTime.timeInMillis)
        lastCheckTime.add(Calendar.DAY_OF_YEAR, 1)
        stepCount = stepsRepository.getStepCountForDay(lastCheckTime)
      }
    }
  }

  fun clearStats() {
    doAsync {
      stepsRepository.achievementsDao.deleteAll()
      stepsRepository.stepCountDao.deleteAll()
      prefs.prefs.edit().apply {
        remove("is_male")
        remove("weight")
        remove("height")
        remove("is_metric")
        remove("step_manual")
        remove("step_length")
        remove("first_day_of_week")
        remove("pref_step_counter_enabled")
        remove("pref_hw_steps_on_last_save")
        remove("total_steps")
        remove("max_steps_in_one_day")
        remove("max_steps_in_one_day_last_check_time")
        putLong("first_launch_time", System.currentTimeMillis())
        putBoolean("is_data_reset", true)
        apply()
      }
      clearDataLiveEvent.postValue(true)
    }
  }

  fun fetchCalendarSteps(month: YearMonth) {
    viewModelScope.launch {
      month.let { monthToGet ->
        for (day in 1..monthToGet.lengthOfMonth()) {
          val localDate = monthToGet.atDay(day)
          val stepCount = stepsRepository.getStepCountForDay(Calendar.getInstance().apply {
            set(Calendar.YEAR, localDate.year)
            set(Calendar.DAY_OF_YEAR, localDate.dayOfYear)
          })
          val stepsGoal = prefs.stepsGoal
          if (stepCount > 0) {
            if (stepCount < stepsGoal) redDates.add(localDate)
            else greenDates.add(localDate)
          }
          calendarStepsFetchedEvent.value = month
        }
      }
    }
  }

  /**
   * Sets a flag that asks for the hardware step count to be reset
   */
  fun resetHwStepCount() {
    viewModelScope.launch {
      stepsRepository.update(PrefsKeyValue("shouldResetSteps", "1"))
    }
  }

  private fun getNewDaysGoal(days: Int): Int? = daysAchievementGoals.firstOrNull { it > days }

  private fun getNextDistanceGoal(distance: Int): Int? = distanceAchievementGoals.firstOrNull { it > distance }

  private fun getNextStepsGoal(steps: Int): Int? = stepsAchievementGoals.firstOrNull { it > steps }

  private suspend fun insert(achievement: Achievement) {
    stepsRepository.insert(achievement)
  }
}
