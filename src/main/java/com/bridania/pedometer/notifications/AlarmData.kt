/*
 * Stores the settings for the daily report alarm and turns them into an AlarmManager alarm clock.
 * The time of day, the seven weekday flags and the enabled flag are read from preferences once, in
 * init. Of these, only setEnabled writes anything back, and it writes just the enabled flag. set
 * works out the next matching moment and registers it. setEnabled either calls set or cancels the
 * broadcast that set registered.
 */
package com.bridania.pedometer.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.bridania.pedometer.activities.NotificationsActivity
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.prefs
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

class AlarmData {
	val time: Calendar = Calendar.getInstance()
	/**
	 * Slot i stands for weekday DAY_MAP[i], and the code uses DAY_MAP entries as Calendar
	 * day-of-week values.
	 */
	val days: BooleanArray = BooleanArray(7)
	var isEnabled: Boolean

	init {
		val default = Calendar.getInstance()
		default.set(Calendar.HOUR_OF_DAY, 10)
		default.set(Calendar.MINUTE, 0)
		default.set(Calendar.SECOND, 0)
		default.set(Calendar.MILLISECOND, 0)
		time.timeInMillis = prefs.getLong("ALARM_TIME_", default.timeInMillis)
		isEnabled = prefs.getBoolean("ALARM_ENABLED_", true)

		for (i in days.indices)
			days[i] = prefs.getBoolean("alarm_forDay_$i", true)
	}

	val daysString: String
		get() {
			var numDays = 0

			for (i in 0 until 7)
				if (days[i]) {
					numDays++
				}

			val text = StringBuilder()

			if (numDays != 0) {
				val symbols = DateFormatSymbols()
				// When two or more days are selected they are shown with short names to keep the
				// list compact, and a single day gets its full name.
				val dayNames = if (numDays > 1) symbols.shortWeekdays else symbols.weekdays

				for (i in 0..6)
					if (days[i]) {
						text.append(dayNames[DAY_MAP[i]])
						numDays--
						if (numDays != 0) text.append(", ")
					}
			}

			return text.toString()
		}

	operator fun set(context: Context, alarmMgr: AlarmManager) {
		var calendar: Calendar? = null

		if (isEnabled) {
			calendar = Calendar.getInstance()
			// A time less than ten seconds ahead counts as passed. For example, with the alarm at
			// 10:00 and the clock at 09:59:55, the check compares 10:00:05 with 10:00 and moves
			// the alarm to tomorrow.
			calendar.timeInMillis = Date().time + 10 * 1000
			val alarmDate = Calendar.getInstance()

			alarmDate.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
			alarmDate.set(Calendar.MINUTE, time.get(Calendar.MINUTE))
			alarmDate.set(Calendar.SECOND, 0)

			if (calendar.after(alarmDate))
				alarmDate.add(Calendar.DATE, 1)

			// Move forward to the next enabled weekday, at most one week
			if (days.any { it }) for (i in 0 until 7) {
				// For example, if the date is Wednesday and only Saturday is enabled, this adds
				// three days. If no day is enabled the loop is skipped and the next occurrence of
				// the time is used.
				val day = alarmDate.get(Calendar.DAY_OF_WEEK)
				if (days[DAY_MAP.indexOf(day)]) break
				alarmDate.add(Calendar.DATE, 1)
			}

			calendar = alarmDate
		}

		// A disabled alarm schedules nothing here and leaves any earlier alarm in place, because
		// cancelling is done only in setEnabled.
		if (calendar == null) return

		val notifyIntent = Intent(context, NotificationsActivity::class.java)
		// When the user taps the displayed alarm clock, this intent opens NotificationsActivity.
		val showIntent = PendingIntent.getActivity(context, 132, notifyIntent,PendingIntent.FLAG_IMMUTABLE)
		val alarmClockInfo = AlarmManager.AlarmClockInfo(calendar.timeInMillis, showIntent)

		val alarmIntent = Intent(context, AlarmReceiver::class.java)
		// AlarmManager replaces an alarm whose PendingIntent matches this one, so rescheduling
		// keeps a single report alarm.
		val pendingIntent = PendingIntent.getBroadcast(context, 131,
			alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

		alarmMgr.setAlarmClock(alarmClockInfo, pendingIntent)
	}

	fun setEnabled(context: StepApp, alarmMgr: AlarmManager, enable: Boolean) {
		isEnabled = enable
		prefs.putBoolean("ALARM_ENABLED_", enable)

		if (isEnabled)
			set(context, alarmMgr)

		else {
			val alarmIntent = Intent(context, AlarmReceiver::class.java)
			// This uses the same receiver class and request code 131 as set, so cancel matches the
			// alarm registered there.
			val pendingIntent = PendingIntent.getBroadcast(context, 131,
				alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

			alarmMgr.cancel(pendingIntent)
		}
	}
}
