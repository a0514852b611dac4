package com.bridania.pedometer.app

import org.robolectric.RuntimeEnvironment
import com.bridania.pedometer.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class PrefsTest : AppTest() {

    @Test
    fun distanceAndCaloriesFollowStepLengthWeightAndUnits() {
        prefs.heightCm = 180f
        prefs.isMale = true
        // 180 cm × 0.415 = 74.7 cm a step, worked out from the height.
        assertEquals(74.7f, prefs.stepLengthCm, 0.01f)
        assertEquals(7.47f, prefs.getDistance(10000), 0.001f)
        prefs.weightKg = 80f
        assertEquals(0.5f * 80f * 7.47f, prefs.getCalories(10000), 0.01f)
        prefs.setStepLengthCm(80f, true)
        assertEquals(8f, prefs.getDistance(10000), 0.001f)
        prefs.isMetric = false
        assertEquals(8f * MILES_PER_KM, prefs.getDistance(10000), 0.001f)
        // Back to automatic: the manual length no longer counts.
        prefs.setStepLengthCm(74.7f, false)
        prefs.isMale = false
        assertEquals(180f * 0.413f, prefs.stepLengthCm, 0.01f)
    }

    @Test
    fun weightAndHeightAreShownInTheChosenUnits() {
        val context = RuntimeEnvironment.getApplication()
        prefs.weightKg = 70f
        prefs.heightCm = 180f
        assertEquals("70.0 kg", prefs.getFormattedWeight(context))
        assertEquals("180.0 cm", prefs.getFormattedHeight(context))
        prefs.setMetric(false)
        assertEquals("154.3 lb", prefs.getFormattedWeight(context))
        assertEquals("5.9 ft", prefs.getFormattedHeight(context))
        prefs["steps_goal"] = 9000
        assertEquals(9000, prefs.stepsGoal)
        val goal: Int = prefs["steps_goal", 0]
        assertEquals(9000, goal)
    }
}
