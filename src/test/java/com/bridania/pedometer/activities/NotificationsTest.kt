/*
 * Checks that the reminder time picked on the notifications screen is kept in the app's alarm
 * settings, that switching the reminder on schedules an alarm for the AlarmReceiver at that time,
 * and that switching it off cancels the alarm.
 */
package com.bridania.pedometer.activities

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import com.bridania.pedometer.AppTest
import com.bridania.pedometer.app.notifAlarmManger
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.notifications.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

class NotificationsTest : AppTest() {

    @Test
    fun turningTheReminderOnSchedulesItAtTheChosenTimeAndOffCancelsIt() {
        // The reminder is turned off first so that the screen opens with the switch unchecked and
        // no alarm scheduled.
        notifAlarmManger.alarm.isEnabled = false
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertEquals(false, activity.binding.swNotifications.isChecked)

        activity.binding.tvNotificationTime.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            // 7:45 is picked and confirmed through the dialog's positive button, as a user would
            // do it.
            updateTime(7, 45)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertEquals(7, notifAlarmManger.alarm.time.get(Calendar.HOUR_OF_DAY))
        // While the reminder is off, picking a time only stores it and schedules nothing.
        assertNull(alarms.nextScheduledAlarm)

        activity.binding.swNotifications.isChecked = true
        val alarm = alarms.nextScheduledAlarm!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(45, at.get(Calendar.MINUTE))
        // The trigger time must lie in the future, so a time already past today is expected to
        // move to a later day.
        assertEquals(true, at.after(Calendar.getInstance()))
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // Switching the reminder on also writes this flag to the prefs.
        assertEquals(true, prefs.getBoolean("ALARM_ENABLED_", false))

        activity.binding.swNotifications.isChecked = false
        assertNull(alarms.nextScheduledAlarm)
    }
}
