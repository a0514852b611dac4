/*
 * Draws seven screens and dialogs to PNG files through saveScreen, which also fails the test when
 * a drawn view is almost one flat colour. Preferences that a screen shows are stored before that
 * screen is built. MobileAds.fillAds is true while drawing and false again at the end. The two
 * dialogs are shown over the profile activity.
 */
package com.bridania.pedometer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import com.bridania.pedometer.activities.AchievementsActivity
import com.bridania.pedometer.activities.CalculationResultActivity
import com.bridania.pedometer.activities.CalculatorActivity
import com.bridania.pedometer.activities.NotificationsActivity
import com.bridania.pedometer.activities.ProfileActivity
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.dialogs.NamedValuesDialog
import com.bridania.pedometer.dialogs.WeightPickerDialog
import com.bridania.pedometer.models.BodyCalculator
import com.yandex.mobile.ads.common.MobileAds
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Draws each screen of this part of the app to target/screens/NAME.png, to be looked at. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest : AppTest() {
    /**
     * setup takes the activity through create, start, resume and visible, so its decor view has a
     * size by the time saveScreen draws it. Bitmap.createBitmap throws on a zero width or height.
     */
    private fun <T : Activity> screen(name: String, type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        saveScreen(name, activity.window.decorView)
        return activity
    }

    /**
     * DialogFragment.show only commits the transaction; idling the main looper runs it, and until
     * then dialog.dialog is null and the !! throws.
     */
    private fun dialog(name: String, host: androidx.fragment.app.FragmentActivity, dialog: DialogFragment) {
        dialog.show(host.supportFragmentManager, name)
        shadowOf(Looper.getMainLooper()).idle()
        saveScreen(name, dialog.dialog!!.window!!.decorView)
    }

    @Test
    fun drawScreens() {
        MobileAds.fillAds = true
        // An age of 30 and an 80 cm waist are stored first, so the calculator screens are drawn
        // from these values rather than from empty preferences.
        prefs.putInt(30, "age")
        prefs.putFloat("WAIST", 80f)
        screen("calculator", CalculatorActivity::class.java)
        screen("result_promo", CalculationResultActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CalculationResultActivity::class.java).putExtra("is_promo", true))
        // A best day of 12000 steps, the key AchievementsTest sees the achievement checks write,
        // is stored before the achievements screen is drawn.
        prefs.putInt(12000, "max_steps_in_one_day")
        screen("achievements", AchievementsActivity::class.java)
        screen("notifications", NotificationsActivity::class.java)
        // The profile activity is kept, because both dialogs need its supportFragmentManager as
        // their host.
        val profile = screen("profile", ProfileActivity::class.java)
        // The callback does nothing, since only the drawn dialog is checked.
        dialog("weight_picker", profile, WeightPickerDialog.newInstance(70f, true, object : WeightPickerDialog.Callback {
            override fun onWeightSet(weight: Float, isMetric: Boolean) {}
        }))
        dialog("named_values", profile, NamedValuesDialog.create("Normal weight", "Method", "kg", BodyCalculator().allNormalWeights, true))
        // resetProcessState does not touch this flag, so it is set back here for the tests that
        // run after this one.
        MobileAds.fillAds = false
    }
}
