/*
 * Runs when the report alarm fires: it first schedules the next occurrence and then posts
 * yesterday's step total. If at least one weekday is selected, the alarm is set again through
 * AlarmData. If none is, the alarm is switched off and saved as disabled, so it fires only once.
 * The notification is built in a coroutine on the IO dispatcher, and goAsync keeps the broadcast
 * open until then.
 */
package com.bridania.pedometer.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.MainActivity
import com.bridania.pedometer.app.app
import com.bridania.pedometer.app.notifAlarmManger
import com.bridania.pedometer.app.stepsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar

class AlarmReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		val alarm = notifAlarmManger.alarm
		val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

		if (alarm.days.any { it }) {
			alarm[context] = alarmMgr

		} else {
			// This passes app rather than context because setEnabled takes a StepApp, and it
			// stores the disabled flag before cancelling request 131.
			alarm.setEnabled(app, alarmMgr, false)
		}

		// The step count is read from storage, so this work runs off the main thread; the
		// broadcast is kept pending until the report is posted.
		val pendingResult = goAsync()
		GlobalScope.launch(Dispatchers.IO) {
			val builder: NotificationCompat.Builder
			val notificationManager = context.getSystemService(
				Context.NOTIFICATION_SERVICE) as NotificationManager
			// Report on yesterday's steps
			val yesterday = Calendar.getInstance()
			yesterday.add(Calendar.DAY_OF_YEAR, -1)

			val total = stepsRepository.getStepCountForDay(yesterday)

			// The total is passed as the format argument of report_title, while the body text does
			// not change.
			val title = context.getString(R.string.report_title, total)
			val message = context.getString(R.string.report_text)

			if (SDK_INT >= Build.VERSION_CODES.O) {
				val notificationChannel = NotificationChannel("report",
					context.getString(R.string.report_channel_name), NotificationManager.IMPORTANCE_LOW)

				notificationChannel.description = context.getString(R.string.channel_description)
				notificationChannel.enableLights(true)
				notificationChannel.lightColor = Color.BLUE

				// Creating a channel whose id already exists only updates its name and
				// description, so repeating this on every report keeps the user's settings for the
				// channel.
				notificationManager.createNotificationChannel(notificationChannel)
				builder = NotificationCompat.Builder(context, notificationChannel.id)

			} else builder = NotificationCompat.Builder(context)

			// DEFAULT_ALL asks for the default sound, vibration and lights. From Android O onward,
			// the channel's settings control these instead.
			builder.setDefaults(Notification.DEFAULT_ALL)

			builder.setContentTitle(title)
			builder.setContentText(message)
			builder.setAutoCancel(true)
			builder.setWhen(System.currentTimeMillis())
			builder.setSmallIcon(R.drawable.ic_motivation)

			val resultIntent = Intent(context, MainActivity::class.java)
			resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
			val pending = PendingIntent.getActivity(context, 120, resultIntent,
				PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

			builder.setContentIntent(pending)
			val notification = builder.build()
			// Id 12 is different from the goal notification's 13, so each new report replaces the
			// previous report and leaves the goal notice alone.
			notificationManager.notify(12, notification)
			// This ends the goAsync window; until it runs, the system treats the broadcast as
			// still in progress.
			pendingResult.finish()
		}
	}
}
