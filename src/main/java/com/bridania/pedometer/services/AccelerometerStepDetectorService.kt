/*
 * Turns raw accelerometer readings into steps with a heuristic peak detector. Each event is
 * low-pass filtered to remove gravity, and the three linear components are summed. Only a sign
 * change whose magnitude exceeds the threshold counts as a candidate peak. A candidate becomes a
 * step only if its swing from the last opposite extremum resembles the previous swing, it comes
 * 333 to 3000 ms after the previous peak, and both its timing and its swing agree with ring
 * buffers of recent values. Steps are reported once ten valid ones accumulate in a row, then one
 * at a time.
 */
package com.bridania.pedometer.services

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

internal class AccelerometerStepDetectorService : AbstractStepDetectorService("") {
    private var last_sign = 0.0f
    private var last_acceleration_diff = 0.0f
    private var accelerometerThreshold = 0.0f
    /**
     * A negative peak is stored at index 0 and a positive one at index 1, so each new peak is
     * measured against the last peak of the opposite sign.
     */
    private val last_extrema = FloatArray(2)
    private var last_step_time = 0L
    private var valid_steps = 0
    private var validStepsThreshold = 0
    private val gravity = FloatArray(3)
    private val linear_acceleration = FloatArray(3)
    /**
     * Each update keeps 80% of the previous gravity estimate and takes 20% from the new reading.
     */
    private val FILTER_COEFFICIENT = 0.8f
    private var mLastStepDeltasIndex = 0
    /**
     * Every slot must lie within 200 ms of the newest delta, and a -1 slot never does, so no step
     * can be valid until all ten slots hold real deltas.
     */
    private val mLastStepDeltas = longArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
    private var mLastStepAccelerationDeltasIndex = 0
    /**
     * A -1 slot always differs from a swing by more than 0.5, so the run resets until six real
     * swings have been written.
     */
    private val mLastStepAccelerationDeltas =
        floatArrayOf(-1f, -1f, -1f, -1f, -1f, -1f)

    override fun registerForSensor() {
        val sensorManager = this.getSystemService(SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager.registerListener(
            this,
            sensor,
            SensorManager.SENSOR_DELAY_UI
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned after super.onCreate, which has already started the foreground notification.
        accelerometerThreshold = 0.75f
        validStepsThreshold = 10
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) {
            return
        }

        val vSum = 0f

        event.values.forEach { v ->
            run {
                vSum.plus(Math.abs(v))
            }
        }

        // Low-pass filter isolates gravity, the rest is linear acceleration
        gravity[0] = FILTER_COEFFICIENT * gravity[0] + (1 - FILTER_COEFFICIENT) * event.values[0]
        gravity[1] = FILTER_COEFFICIENT * gravity[1] + (1 - FILTER_COEFFICIENT) * event.values[1]
        gravity[2] = FILTER_COEFFICIENT * gravity[2] + (1 - FILTER_COEFFICIENT) * event.values[2]

        linear_acceleration[0] = event.values[0] - gravity[0]
        linear_acceleration[1] = event.values[1] - gravity[1]
        linear_acceleration[2] = event.values[2] - gravity[2]

        // Summing the components instead of taking the magnitude keeps the sign, which the
        // crossing check needs.
        val acceleration_value =
            linear_acceleration[0] + linear_acceleration[1] + linear_acceleration[2]

        val sign = Math.signum(acceleration_value)
        // Only sign transitions go on; a run of positive readings is ignored and last_sign stays
        // unchanged.
        if (sign == last_sign) {
            return
        }

        // last_sign is not updated here, so a weak crossing is checked again on the next event.
        if (Math.abs(acceleration_value) <= accelerometerThreshold) {
            return
        }

        val maxIndex = if (sign < 0) 1 else 0
        val currentAccelerationDiff = Math.abs(last_extrema[maxIndex] - acceleration_value)
        // For example, a last swing of 4.0 and a current swing of 1.8 fails because 1.8 ≤ 2.0, and
        // 1.8 becomes the new baseline.
        if (currentAccelerationDiff <= last_acceleration_diff * 0.50f) {
            last_acceleration_diff = currentAccelerationDiff
            return
        }

        // For example, a last swing of 1.0 and a current swing of 3.0 fails because 1.0 ≤ 3.0 / 3.
        if (last_acceleration_diff <= currentAccelerationDiff / 3) {
            last_acceleration_diff = currentAccelerationDiff
            return
        }

        val timeInMillis = System.currentTimeMillis()
        // The first peak skips every timing check and only records state at the end.
        if (last_step_time > 0) {
            val stepTimeDiff = timeInMillis - last_step_time
            // Peaks under 333 ms apart return without touching any state.
            if (stepTimeDiff < 333) {
                return
            }
            // A gap over 3 s starts a new run from this peak.
            if (stepTimeDiff > 3000) {
                last_step_time = timeInMillis
                valid_steps = 0
                return
            }

            mLastStepDeltas[mLastStepDeltasIndex] = stepTimeDiff
            mLastStepDeltasIndex = (mLastStepDeltasIndex + 1) % mLastStepDeltas.size

            var isValid = mLastStepDeltas.find { lastStepDelta ->
                Math.abs(lastStepDelta - stepTimeDiff) > 200
            } == null
            if (!isValid) {
                last_step_time = timeInMillis
                return
            }

            last_step_time = timeInMillis
            mLastStepAccelerationDeltas[mLastStepAccelerationDeltasIndex] =
                currentAccelerationDiff
            mLastStepAccelerationDeltasIndex =
                (mLastStepAccelerationDeltasIndex + 1) % mLastStepAccelerationDeltas.size
            val invalidAccelerationDiffsCount = mLastStepAccelerationDeltas.count { value ->
                Math.abs(value - last_acceleration_diff) > 0.5f
            }
            // With six slots the limit is 1.2, so two or more deviating swings reset the run.
            if (invalidAccelerationDiffsCount >= mLastStepAccelerationDeltas.size * 0.2) {
                last_acceleration_diff = currentAccelerationDiff
                valid_steps = 0
                return
            }

            last_acceleration_diff = currentAccelerationDiff
            this.valid_steps = this.valid_steps + 1

            // For example, the tenth valid step reports 10 at once, and each later one reports 1.
            if (this.valid_steps == validStepsThreshold) {
                onStepDetected(this.valid_steps)
            } else if (this.valid_steps > validStepsThreshold) {
                onStepDetected(1)
            }
        }

        // Reached for the first peak and after each valid step, so the next event compares against
        // this peak.
        last_step_time = timeInMillis
        last_acceleration_diff = currentAccelerationDiff
        last_sign = sign
        last_extrema[if (sign < 0) 0 else 1] =
            acceleration_value
    }


}
