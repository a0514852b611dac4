/*
 * Runs a foreground service that takes step counts from a subclass's sensor listener, hands them
 * to the steps repository, and shows the latest total in a notification and in home screen widget
 * updates. onCreate starts the service in the foreground with a zero-step notification.
 * onStartCommand refreshes that notification from the last stored count on an IO coroutine and
 * then asks the subclass to register for its sensor. Subclasses report steps through
 * onStepDetected, which runs repository updates one at a time under a shared mutex, rebuilds the
 * notification, and sends a goal-reached notice unless the last one was on the same day. onDestroy
 * unregisters the listener and cancels the notification.
 */
package com.bridania.pedometer.services

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.MainActivity
import com.bridania.pedometer.app.sameDay
import com.bridania.pedometer.app.stepsRepository
import com.bridania.pedometer.notifications.notifyGoalReached
import com.bridania.pedometer.persistence.PrefsKeyValue
import com.bridania.pedometer.persistence.StepCount
import com.bridania.pedometer.receivers.WidgetReceiver
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Subclasses supply registerForSensor and onSensorChanged, while this class owns notification id
 * 11 and channel pedometer1.
 */
abstract class AbstractStepDetectorService(name: String) :
    IntentService(name), SensorEventListener {

    /**
     * Declares no methods, so a bound client gets a connection and nothing to call on it.
     */
    inner class StepDetectorBinder : Binder()

    /**
     * Set on every buildNotification call; onStartCommand and onStepDetected dereference it with
     * !!, which relies on onCreate having already called buildNotification.
     */
    private var mNotifyManager: NotificationManager? = null
    private val mBinder: StepDetectorBinder = StepDetectorBinder()

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    override fun onHandleIntent(intent: Intent?) {
    }

    /**
     * Besides returning the notification, each call creates the channel on Android O and later and
     * broadcasts a widget update, so every rebuild also refreshes the widgets.
     */
    fun buildNotification(stepCount: StepCount): Notification {
        mNotifyManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "pedometer1",
                getString(R.string.steps_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.setSound(null, null);
            mNotifyManager!!.createNotificationChannel(notificationChannel)
        }

        val steps = stepCount.stepCount

        // Let the home screen widgets show the current step count
        val widgetIntent = Intent(this, WidgetReceiver::class.java)
        widgetIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val ids = appWidgetManager
            .getAppWidgetIds(ComponentName(this, WidgetReceiver::class.java))
        widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        // A zero count leaves the steps_to_show extra off the broadcast entirely.
        if (steps > 0) {
            widgetIntent.putExtra("steps_to_show", steps)
        }
        sendBroadcast(widgetIntent)

        val text = String.format(getString(R.string.steps_notification_text), steps)

        // Request code 110 with FLAG_UPDATE_CURRENT reuses one pending intent for every rebuild,
        // and tapping the notification opens MainActivity.
        val notificationPendingIntent = PendingIntent.getActivity(
            this, 110,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, "pedometer1")
        builder.setContentTitle(this.getString(R.string.app_name))
        builder.setContentText(text)
        builder.setTicker(text)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(this.getString(R.string.app_name)))
        // This second call replaces the first style, so the expanded view shows the step text.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setSound(null)
        builder.setContentIntent(notificationPendingIntent)
        // Minimum priority and secret visibility keep the ongoing count quiet and off the lock
        // screen.
        builder.priority = Notification.PRIORITY_MIN
        builder.setVisibility(Notification.VISIBILITY_SECRET)
        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()
        // Id 11 is shared with the later notify and cancel calls, so each update replaces this
        // notification.
        startForeground(11, buildNotification(StepCount(0, 0, 0L)));
    }

    override fun onDestroy() {
        val sensorManager = this.getSystemService(SENSOR_SERVICE) as SensorManager
        sensorManager.unregisterListener(this)
        mNotifyManager?.cancel(11)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The database read runs off the main thread, and registerForSensor below runs without
        // waiting for it.
        GlobalScope.launch(Dispatchers.IO) {
            var stepCount = StepCount(0, 0, 0L)
            val lastSteps =  stepsRepository
                .stepCountDao
                .getLastStepCount()
            if (lastSteps.isNotEmpty()) {
                stepCount = lastSteps[0]
            }
            val notification = buildNotification(stepCount)
            mNotifyManager!!.notify(11, notification)
        }
        registerForSensor()
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    protected abstract fun registerForSensor()

    protected fun onStepDetected(stepsCount: Int) {
        // Zero or negative counts return before any coroutine starts.
        if (stepsCount <= 0) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // Counts are added one at a time, so none is lost to another's read of the same row.
            val stepCount: StepCount = stepsLock.withLock { stepsRepository.updateOrAddSteps(stepsCount) }
            val notification = buildNotification(stepCount)
            mNotifyManager!!.notify(11, notification)
            val stepsGoal = stepsRepository.getStepsGoal()
            // For example, a goal of 6000 is met by a stored count of exactly 6000.
            if (stepCount.stepCount >= stepsGoal) {
                val now = Calendar.getInstance()
                val lastNotificationTime = stepsRepository.getLastGoalNotificationTime()
                val lastCalendar = Calendar.getInstance()
                lastCalendar.timeInMillis = lastNotificationTime
                // Notify about the reached goal at most once a day
                val sameDay = lastCalendar.sameDay(now)
                if (!sameDay) {
                    notifyGoalReached(applicationContext)
                    // Records the notice time as a millisecond string under
                    // stepsGoalNotificationTime.
                    stepsRepository.update(
                        PrefsKeyValue(
                            "stepsGoalNotificationTime",
                            now.timeInMillis.toString()
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so every instance of every subclass shares this one lock.
         */
        private val stepsLock = Mutex()
    }
}
