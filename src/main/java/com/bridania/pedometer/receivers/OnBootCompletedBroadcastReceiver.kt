/*
 * Restores app state after the device boots: it marks stored steps for reset, re-arms the
 * notification alarm when enabled, and below Android 12 restarts one step-tracking foreground
 * service if step counting is on. The service is picked by sensor support: the counter service
 * first, then the hardware detector service, then the accelerometer fallback.
 */
package com.bridania.pedometer.receivers

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.bridania.pedometer.app.notifAlarmManger
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.stepsRepository
import com.bridania.pedometer.persistence.PrefsKeyValue
import com.bridania.pedometer.services.AccelerometerStepDetectorService
import com.bridania.pedometer.services.HardwareStepCounterService
import com.bridania.pedometer.services.HardwareStepDetectorService
import com.bridania.pedometer.utils.AndroidVersionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnBootCompletedBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The reset flag is written on a detached IO coroutine that is not awaited, so it may land
        // after the alarm and service below are started.
        GlobalScope.launch(Dispatchers.IO) {
            stepsRepository.update(PrefsKeyValue("shouldResetSteps", "1"))
        }

        val alarm = notifAlarmManger.alarm
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        if (alarm.isEnabled) {
            // Alarms set with AlarmManager do not survive a reboot, so an enabled alarm is
            // scheduled again here.
            alarm.set(context, alarmManager)
        }

        // On API 31 (Android 12) and above, no service is started from this receiver.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val appContext = context.applicationContext
            if (prefs.stepCounterEnabled) {
                // Both step sensors: the counter service; the step detector alone: the detector
                // service.
                if (AndroidVersionHelper.supportsStepDetector(appContext.packageManager)) {
                    val startHardwareCounterServiceIntent =
                        Intent(appContext, HardwareStepCounterService::class.java)
                    ContextCompat.startForegroundService(
                        appContext,
                        startHardwareCounterServiceIntent
                    )
                } else if (appContext.packageManager?.let {
                        AndroidVersionHelper.hasStepDetector(it)
                    } == true) {
                    val startHardwareDetectorServiceIntent =
                        Intent(appContext, HardwareStepDetectorService::class.java)
                    ContextCompat.startForegroundService(
                        appContext,
                        startHardwareDetectorServiceIntent
                    )
                } else {
                    // Reached when neither hardware sensor check passes.
                    val startAcellerometerDetectorServiceIntent =
                        Intent(appContext, AccelerometerStepDetectorService::class.java)
                    ContextCompat.startForegroundService(
                        appContext,
                        startAcellerometerDetectorServiceIntent
                    )
                }
            }
        }
    }
}
