/*
 * Converts hardware step sensor events into step counts for AbstractStepDetectorService. Detector
 * events add one step each. Counter events report the growth since the last reading held in
 * mStepOffset.
 */
package com.bridania.pedometer.services

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.bridania.pedometer.utils.AndroidVersionHelper

/**
 * Reports steps from TYPE_STEP_DETECTOR or TYPE_STEP_COUNTER sensor events.
 */
class HardwareStepDetectorService : AbstractStepDetectorService("") {
     /**
      * -1 means no counter reading yet, so the first counter event becomes the offset and reports
      * 0 steps.
      */
     var mStepOffset = -1f

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_STEP_COUNTER -> {
                if (mStepOffset < 0) {
                    mStepOffset = event.values[0]
                }
                // For example, with an offset of 500 and a reading of 20, the event is dropped and
                // the offset stays 500.
                if (mStepOffset > event.values[0]) {
                    // In case of a reboot, this value will be smaller as before.
                    return
                }
                // With an offset of 100 and a reading of 112, this reports 12 steps and the offset
                // moves to 112.
                onStepDetected((event.values[0] - mStepOffset).toInt())
                mStepOffset = event.values[0]
            }
            Sensor.TYPE_STEP_DETECTOR -> onStepDetected(1)
        }
    }

    override fun registerForSensor() {
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val type =
            if (AndroidVersionHelper.hasStepDetector(packageManager))
                Sensor.TYPE_STEP_DETECTOR else 0
        val sensor = sensorManager.getDefaultSensor(type)
        sensorManager.registerListener(this,
            sensor,
            SensorManager.SENSOR_DELAY_UI)
    }
}
