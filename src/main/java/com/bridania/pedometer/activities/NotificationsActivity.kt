/*
 * Edits the daily reminder held by the shared alarm manager. The switch turns it on or off, and
 * the time picker and the day list change it in place. After a time or day change, the new value
 * goes to the prefs and the alarm is set again through the system AlarmManager. Then showValues
 * redraws both labels from the alarm.
 */
package com.bridania.pedometer.activities

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.appcompat.app.AlertDialog
import com.pedometer.nogps.R
import com.bridania.pedometer.app.app
import com.bridania.pedometer.app.notifAlarmManger
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.databinding.ActivityNotificationsBinding
import com.bridania.pedometer.notifications.DAY_MAP
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * The daily reminder: on or off, its time and its week days. Each change is kept in the prefs and
 * the alarm is set again (or cancelled) at once.
 */
class NotificationsActivity : ThemedActivity() {
    lateinit var binding: ActivityNotificationsBinding
    /**
     * Read through a getter each time, so every handler acts on whatever alarm the shared manager
     * holds at that moment.
     */
    private val alarm get() = notifAlarmManger.alarm
    private val alarmManager get() = getSystemService(ALARM_SERVICE) as AlarmManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.swNotifications.isChecked = alarm.isEnabled
        binding.swNotifications.setOnCheckedChangeListener { _, isChecked ->
            alarm.setEnabled(app, alarmManager, isChecked)
        }
        binding.tvNotificationTime.setOnClickListener {
            // Opens at the alarm's current hour and minute, in the 24-hour or 12-hour style the
            // device uses; only hour and minute change, and the rest of the calendar stays as it
            // was.
            TimePickerDialog(this, { _, hour, minute ->
                alarm.time.set(Calendar.HOUR_OF_DAY, hour)
                alarm.time.set(Calendar.MINUTE, minute)
                // Saved in epoch milliseconds, so the chosen time is still there the next time the
                // prefs are read.
                prefs.putLong("ALARM_TIME_", alarm.time.timeInMillis)
                alarm[this] = alarmManager
                showValues()
            }, alarm.time.get(Calendar.HOUR_OF_DAY), alarm.time.get(Calendar.MINUTE), DateFormat.is24HourFormat(this)).show()
        }
        binding.tvRepeatDays.setOnClickListener {
            // Indexed by Calendar day constants, with Sunday at 1. DAY_MAP turns list position 0
            // into Monday, so the dialog lists Monday to Sunday in that order.
            val names = DateFormatSymbols().weekdays
            // Ticks go into this copy, so Cancel leaves the alarm's days untouched. Only OK writes
            // each tick back and saves it under alarm_forDay_ plus its index, e.g. alarm_forDay_6
            // for Sunday.
            val days = alarm.days.copyOf()
            AlertDialog.Builder(this)
                .setTitle(R.string.repeat_days)
                .setMultiChoiceItems(Array(7) { names[DAY_MAP[it]] }, days) { _, which, checked -> days[which] = checked }
                .setPositiveButton(R.string.ok) { _, _ ->
                    days.forEachIndexed { i, on ->
                        alarm.days[i] = on
                        prefs.putBoolean("alarm_forDay_$i", on)
                    }
                    alarm[this] = alarmManager
                    showValues()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        showValues()
    }

    fun showValues() {
        // Uses the device's locale time style, so the same alarm reads as 7:30 PM or 19:30.
        binding.tvNotificationTime.text = DateFormat.getTimeFormat(this).format(alarm.time.time)
        binding.tvRepeatDays.text = alarm.daysString
    }
}
