/*
 * Checks that weight and height are formatted with one decimal place in metric units, and in
 * pounds and feet once metric is switched off.
 */
package com.bridania.pedometer.app

import org.robolectric.RuntimeEnvironment
import com.bridania.pedometer.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class PrefsTest : AppTest() {

    @Test
    fun weightAndHeightAreShownInTheChosenUnits() {
        val context = RuntimeEnvironment.getApplication()
        prefs.weightKg = 70f
        prefs.heightCm = 180f
        assertEquals("70.0 kg", prefs.getFormattedWeight(context))
        assertEquals("180.0 cm", prefs.getFormattedHeight(context))
        prefs.setMetric(false)
        // 70 kg is about 154.3 lb, and 180 cm is about 5.9 ft.
        assertEquals("154.3 lb", prefs.getFormattedWeight(context))
        assertEquals("5.9 ft", prefs.getFormattedHeight(context))
    }
}
