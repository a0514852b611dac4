/*
 * Turns the cumulative step-counter reading into step increments. Each event's count since reboot
 * is compared with a baseline kept through stepsRepository, the difference goes to onStepDetected,
 * and the reading is stored as the new baseline. A stored reset flag of "1" makes the current
 * reading its own baseline, so that event reports zero steps and the flag is saved back as "0".
 * registerForSensor picks the step counter when AndroidVersionHelper reports support, and lets the
 * sensor batch readings.
 */
package com.bridania.pedometer.services

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.bridania.pedometer.app.stepsRepository
import com.bridania.pedometer.utils.AndroidVersionHelper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HardwareStepCounterService : AbstractStepDetectorService("") {
    private val baselineLock = Mutex()

    override fun onCreate() {
        super.onCreate()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val numberOfHWStepsSinceLastReboot = event.values[0].toInt()
        // Started at once on the sensor's thread, each event queues for the lock in the order the
        // readings came; one at a time reads and moves the baseline, so none counts the same steps.
        GlobalScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            baselineLock.withLock {
                val shouldCountToZero = stepsRepository.shouldResetHwStepCount() // value saved in DB
                var savedTotalSteps = stepsRepository.getSavedHwStepCount() // value saved in DB

                // For example, a saved baseline of "1200" and a reading of 1250 give newSteps =
                // 50, and "1250" becomes the baseline; with the flag at "1", the baseline equals
                // the reading and newSteps is 0.
                val savedStepsDB = when (shouldCountToZero.value) {
                    "1" -> {
                        shouldCountToZero.value = "0"
                        stepsRepository.update(shouldCountToZero) // change to normal count now
                        numberOfHWStepsSinceLastReboot
                    }
                    else -> {
                        // The stored baseline must parse as an integer here.
                        savedTotalSteps.value.toInt()
                    }
                }
                val newSteps = numberOfHWStepsSinceLastReboot - savedStepsDB

                onStepDetected(newSteps)

                // The baseline is written only after onStepDetected, and still under the lock, so
                // the next event measures from this reading.
                savedTotalSteps.value = numberOfHWStepsSinceLastReboot.toString()
                stepsRepository.update(savedTotalSteps)
            }
        }
    }

    override fun registerForSensor() {
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val supportsStepDetector =
            AndroidVersionHelper.supportsStepDetector(packageManager)
        val type = if (supportsStepDetector) {
            Sensor.TYPE_STEP_COUNTER
        } else {
            0
        }
        val sensor = sensorManager.getDefaultSensor(type)
        // 15 * 60 * 1,000,000 = 900,000,000 microseconds, which fits in an Int; the sensor may
        // hold events this long before delivering them in a batch.
        val MAX_REPORT_LATENCY_US: Int =
            15 * 60 * 1_000_000 // every 15 mins
        sensorManager.registerListener(
            this,
            sensor,
            SensorManager.SENSOR_DELAY_UI,
            MAX_REPORT_LATENCY_US
        )
    }
}
