/*
 * Checks that the profile screen's pickers, gender menu, unit switch and step-length dialog write
 * to the prefs, and that the step length, distance and calories computed from them follow each
 * change. A second class checks that the theme named in the prefs is applied to a screen and that
 * resuming keeps that screen.
 */
package com.bridania.pedometer.activities

import android.os.Looper
import android.widget.PopupMenu
import com.bridania.pedometer.AppTest
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.dialogs.StepLengthDialog
import com.bridania.pedometer.dialogs.WeightPickerDialog
import com.bridania.pedometer.dialogs.HeightPickerDialog
import com.pedometer.nogps.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

class ProfileTest : AppTest() {

    /**
     * Idles so that the dialog's pending fragment transaction is committed; the unchecked cast
     * throws at the call site if the tag holds another type.
     */
    private fun <T> ProfileActivity.dialog(tag: String): T {
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun profileChangesReachThePrefsAndTheDistance() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val b = activity.binding

        b.tvSetWeight.performClick()
        activity.dialog<WeightPickerDialog>("weight").binding.run {
            npvInteger.value = 82
            npvTenth.value = 5
            bOk.performClick()
        }
        assertEquals(82.5f, prefs.weightKg, 0.001f)
        assertEquals("82.5 kg", b.tvSetWeight.text.toString())

        b.tvSetHeight.performClick()
        activity.dialog<HeightPickerDialog>("height").binding.run {
            npvInteger.value = 200
            npvTenth.value = 0
            bOk.performClick()
        }
        assertEquals(200f, prefs.heightCm, 0.001f)
        // A 200 cm height gives an automatic step length of 83.0 cm while the gender is still
        // male.
        assertEquals("83.0 cm", b.tvSetStepLength.text.toString())

        b.tvSetGender.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.mi_female, 0)
        assertEquals(false, prefs.isMale)
        assertEquals(activity.getString(R.string.female), b.tvSetGender.text.toString())
        // The same 200 cm height gives 82.6 cm once the gender is female.
        assertEquals("82.6 cm", b.tvSetStepLength.text.toString())

        b.tvSetStepLength.performClick()
        activity.dialog<StepLengthDialog>("step_length").binding.run {
            swAutoStepLength.isChecked = false
            npvInteger.value = 70
            npvTenth.value = 0
            bOk.performClick()
        }
        assertEquals(70f, prefs.stepLengthCm, 0.001f)
        // 10000 steps of 70 cm are 700 m, which is 7 km.
        assertEquals(7f, prefs.getDistance(10000), 0.001f)
        // Calories are expected to be 0.5 × weight × km, here 0.5 × 82.5 × 7 = 288.75.
        assertEquals(0.5f * 82.5f * 7f, prefs.getCalories(10000), 0.01f)

        b.tvSetUnits.performClick()
        assertEquals(false, prefs.isMetric)
        // 82.5 kg is about 181.9 lb, and 70 cm is about 2.3 ft.
        assertEquals("181.9 lb", b.tvSetWeight.text.toString())
        assertEquals("2.3 ft", b.tvSetStepLength.text.toString())
        // In imperial units the same 7 km are given in miles.
        assertEquals(7f * 0.621371f, prefs.getDistance(10000), 0.001f)

        // Back to automatic: the manual length no longer counts.
        b.tvSetStepLength.performClick()
        activity.dialog<StepLengthDialog>("step_length").binding.run {
            swAutoStepLength.isChecked = true
            bOk.performClick()
        }
        // With automatic length on again, 200 × 0.413 = 82.6 cm replaces the manual 70 cm.
        assertEquals(200f * 0.413f, prefs.stepLengthCm, 0.01f)
    }
}

class ThemeTest : AppTest() {
    @Test
    fun theThemeInThePrefsIsUsedAndKept() {
        prefs.putString("theme", "Theme3")
        val controller = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val activity = controller.get()
        // The theme's accent attribute must resolve to the colour of the theme stored in the
        // prefs.
        assertEquals(activity.getColor(R.color.theme3_accent), com.bridania.pedometer.utils.getColorFromAttr(activity, R.attr.themeAccent))
        // The theme names itself as onResume looks for it, so resuming keeps the screen.
        val name = android.util.TypedValue().also { activity.theme.resolveAttribute(R.attr.themeThemeName, it, true) }
        assertEquals(activity.getString(R.string.theme3Name), name.string.toString())
        controller.pause().resume()
        // The same instance afterwards shows that resuming did not recreate the activity.
        assertEquals(activity, controller.get())
    }
}
