/*
 * Runs the step services and broadcast receivers under Robolectric and checks what they leave
 * behind: today's stored steps, posted notifications, widget text, started services and scheduled
 * alarms. Sensor readings are pushed through the shadow SensorManager to the listeners the started
 * service registered. Results are awaited with waitFor because they arrive on other threads.
 * Notifications are looked up by the ids the assertions tie to them: 11 for the step count, 12 for
 * the report and 13 for the goal. The boot test fakes Build.VERSION.SDK_INT and restores it in
 * finally.
 */
package com.bridania.pedometer.services

import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.bridania.pedometer.AppTest
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.notifAlarmManger
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.stepsRepository
import com.bridania.pedometer.persistence.PrefsKeyValue
import com.bridania.pedometer.persistence.StepCount
import com.bridania.pedometer.receivers.WidgetReceiver
import com.pedometer.nogps.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar

class StepCountingTest : AppTest() {
    private val app get() = StepApp.app
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Null when no notification with that id is posted.
     */
    private fun text(id: Int) = notifications.getNotification(id)?.extras?.getString(NotificationCompat.EXTRA_TEXT)

    /**
     * Sets both hardware step features together; which features are present decides the service
     * that a boot starts.
     */
    private fun stepSensors(present: Boolean) = shadowOf(app.packageManager).run {
        setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, present)
        setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR, present)
    }

    /**
     * Runs posted main-looper work such as broadcast delivery.
     */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /** The app's services started since the last call (Room's own service aside). */
    private fun startedServices() = generateSequence { shadowOf(app).nextStartedService }
        .map { it.component!!.className }.filter { it.startsWith("com.bridania") }.toList()

    private fun today() = runBlocking { stepsRepository.getStepCountForDay(Calendar.getInstance()) }

    @Test
    fun counterEventsBecomeTodaysStepsTheNotificationAndTheWidgetAndTheGoalIsToldOnceADay() {
        awaitSeeded()
        stepSensors(true)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        // A widget of this receiver, used to read the count it is updated with.
        val widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetReceiver::class.java, R.layout.widget_2x1)
        // A goal of 1200 lies below the 1500 steps sent next, so the goal notification must
        // appear.
        runBlocking { stepsRepository.update(PrefsKeyValue("stepsGoal", "1200")) }

        // Starting the service lets it register its listener on the counter sensor.
        Robolectric.buildService(HardwareStepCounterService::class.java).create().startCommand(0, 1)
        // A step counter event carries the cumulative count since boot, not the steps since the
        // last event.
        val send = { total: Float -> sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total)).setTimestamp(1).build()) }
        // The first reading after a reboot is the baseline: no steps yet.
        send(1000f)
        // The baseline is saved as the hardware count, with no steps added.
        waitFor { runBlocking { stepsRepository.getSavedHwStepCount().value } == "1000" }
        // 2500 − 1000 = 1500 new steps, which passes the 1200 goal.
        send(2500f)
        waitFor { text(13) != null }
        assertEquals(1500, today())
        assertEquals(app.getString(R.string.notification_goal_text), text(13))
        waitFor { text(11) == app.getString(R.string.steps_notification_text, 1500) }
        waitFor { shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById<TextView>(R.id.value).text == "1500" }

        // Further steps that day don't tell of the goal again.
        app.getSystemService(NotificationManager::class.java).cancel(13)
        // 100 more steps make 1600, yet the goal notification must not return that day.
        send(2600f)
        waitFor { text(11) == app.getString(R.string.steps_notification_text, 1600) }
        assertNull(text(13))
        assertEquals(1600, today())

        // Readings delivered together each count only their own steps.
        for (reading in 2700..3600 step 100) send(reading.toFloat())
        waitFor { runBlocking { stepsRepository.getSavedHwStepCount().value } == "3600" }
        // The saved baseline can reach 3600 before the step rows are written; the pause lets the
        // last updates land.
        Thread.sleep(500)
        assertEquals(2600, today())
    }

    @Test
    fun accelerometerSwingsOfUnevenStrengthAreNoSteps() {
        awaitSeeded()
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        Robolectric.buildService(AccelerometerStepDetectorService::class.java).create().startCommand(0, 1)
        // Half swings 400 ms apart, alternately about 2 and 3 m/s² strong; each reading is the one
        // that leaves that swing once gravity is filtered out.
        val swings = listOf(2f, 3f) + List(10) { if (it % 2 == 0) -2f else -3f } + List(9) { if (it % 2 == 0) 2f else -3f }
        // Models a low-pass gravity of 0.8 old plus 0.2 new. reading = swing / 0.8 + gravity makes
        // reading minus the new gravity equal swing exactly; for example, swing 2 from gravity 0
        // gives reading 2.5, new gravity 0.5 and filtered 2.0.
        var gravity = 0f
        for (swing in swings) {
            val reading = swing / 0.8f + gravity
            gravity = 0.8f * gravity + 0.2f * reading
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(reading, 0f, 0f)).setTimestamp(1).build())
            // Spaces the readings 400 ms apart in real time, since every event carries the same
            // timestamp of 1.
            Thread.sleep(400)
        }
        // Lets any pending counting work finish before checking that nothing was stored.
        Thread.sleep(500)
        assertEquals(0, today())
    }

    @Test
    fun bootStartsTheServiceThatFitsTheSensorsAndSetsTheReminderAgain() {
        awaitSeeded()
        // Enabling schedules the reminder; the alarm is then cancelled, so that rescheduling by
        // the boot receiver can be seen.
        notifAlarmManger.alarm.setEnabled(app, app.getSystemService(AlarmManager::class.java), true)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        app.getSystemService(AlarmManager::class.java).cancel(alarms.nextScheduledAlarm!!.operation)
        // Kept so the faked SDK level is restored even when an assertion fails.
        val sdk = Build.VERSION.SDK_INT
        // Below Android S the receiver starts the counter itself.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            // With no step sensors, boot starts the accelerometer detector and schedules the
            // reminder again.
            stepSensors(false)
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            idle()
            assertEquals(listOf(AccelerometerStepDetectorService::class.java.name), startedServices())
            assertEquals(true, alarms.nextScheduledAlarm != null)
            // With only a step detector, boot starts the hardware detector service.
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR, true)
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            idle()
            assertEquals(listOf(HardwareStepDetectorService::class.java.name), startedServices())
            // With both features present, boot starts the hardware counter service.
            stepSensors(true)
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            idle()
            assertEquals(listOf(HardwareStepCounterService::class.java.name), startedServices())
            // With the counter setting off, boot starts none of the app's services.
            prefs.putBoolean("pref_step_counter_enabled", false)
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            idle()
            assertEquals(listOf<String>(), startedServices())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // The hardware count restarts with the device: the next reading is a new baseline.
        waitFor { runBlocking { stepsRepository.shouldResetHwStepCount().value } == "1" }
    }

    @Test
    fun theReminderAlarmPostsYesterdaysSteps() {
        awaitSeeded()
        // Yesterday at noon, the same time of day the repository gives its rows.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1); set(Calendar.HOUR_OF_DAY, 12) }
        runBlocking { stepsRepository.stepCountDao.insert(StepCount(0, 4321, yesterday.timeInMillis)) }
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        notifAlarmManger.alarm.setEnabled(app, alarmManager, true)
        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        // The alarm manager fires the pending intent at its time.
        alarm.operation!!.send()
        waitFor { notifications.getNotification(12) != null }
        // The report title carries yesterday's 4321 steps.
        assertEquals(app.getString(R.string.report_title, 4321), notifications.getNotification(12).extras.getString(NotificationCompat.EXTRA_TITLE))
    }
}
