/*
 * Drives the app's dialogs on a Robolectric ProfileActivity host and checks what reaches their
 * callbacks, the shared prefs or the host's started intents. Fragment dialogs go through show,
 * which attaches each one to the host's fragment manager and drains the main looper, so its
 * binding exists before the test touches it. isShown drains the looper again, so any dismissal a
 * click posted has already run. RatingDialog is not a fragment; it is built on the host and shown
 * directly. Results are read back from shadows of the host, toasts and drawables.
 */
package com.bridania.pedometer.dialogs

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bridania.pedometer.AppTest
import com.bridania.pedometer.activities.ProfileActivity
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.models.NamedValue
import com.pedometer.nogps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

class DialogsTest : AppTest() {
    /**
     * Built lazily, so the activity goes through setup only when a test first needs it; JUnit
     * makes a new test instance per test, so each test gets its own host.
     */
    private val host by lazy { Robolectric.buildActivity(ProfileActivity::class.java).setup().get() }

    private fun <T : DialogFragment> show(dialog: T): T {
        dialog.show(host.supportFragmentManager, "dialog")
        // Idling the main looper runs the posted fragment transaction, so the dialog and its
        // binding are created before the dialog is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Idles first, so a dismiss started by a click is applied; reads false when the fragment holds
     * no dialog at all.
     */
    private val DialogFragment.isShown get() = run { shadowOf(Looper.getMainLooper()).idle(); dialog?.isShowing == true }

    @Test
    fun stepsGoalTakesANumberAndRefusesOtherText() {
        var goal: Int? = null
        val dialog = show(StepsGoalDialog().apply { callback = object : StepsGoalDialog.Callback { override fun onStepsGoalSet(steps: Int) { goal = steps } } })
        // The field starts at 5000 before any edit.
        assertEquals("5000", dialog.binding.etNorm.text.toString())
        // Text that is not a whole number must be refused: no callback, an invalid-number toast,
        // and the dialog stays open for another try.
        dialog.binding.etNorm.setText("12x")
        dialog.binding.bOk.performClick()
        assertNull(goal)
        assertEquals(host.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShown)
        // A valid entry then reaches the callback as an Int.
        dialog.binding.etNorm.setText("12000")
        dialog.binding.bOk.performClick()
        assertEquals(12000, goal)
    }

    @Test
    fun pickersConvertBetweenUnitsAndReportTheUnitShown() {
        var picked: Pair<Float, Boolean>? = null
        val w = show(WeightPickerDialog.newInstance(70f, true, object : WeightPickerDialog.Callback {
            override fun onWeightSet(weight: Float, isMetric: Boolean) { picked = weight to isMetric }
        }))
        // 70 kg start as 70 on the integer wheel.
        assertEquals(70, w.binding.npvInteger.value)
        // Switching to pounds converts the shown weight: 70 kg are 154.3 lb.
        w.binding.npvMeasure.value = 1
        // NumberPicker.setValue does not notify its listener, so the listener the shadow captured
        // is called by hand with old value 0 and new value 1.
        shadowOf(w.binding.npvMeasure as android.widget.NumberPicker).onValueChangeListener.onValueChange(w.binding.npvMeasure, 0, 1)
        assertEquals(154.3f, w.pickerWeightValue, 0.001f)
        // The callback gets the converted weight and false for isMetric, because pounds are what
        // is now shown.
        w.binding.bOk.performClick()
        assertEquals(154.3f to false, picked)

        var pickedHeight: Float? = null
        val h = show(HeightPickerDialog.newInstance(400f, true, object : HeightPickerDialog.Callback {
            override fun onHeightSet(height: Float, isMetric: Boolean) { pickedHeight = height }
        }))
        // Above the picker's range the height is shown as its largest value.
        assertEquals(299.9f, h.pickerHeightValue, 0.001f)
        // OK sends the clamped 299.9, not the 400 that was passed in.
        h.binding.bOk.performClick()
        assertEquals(299.9f, pickedHeight!!, 0.001f)

        var pickedStep: Triple<Float, Boolean, Boolean>? = null
        val s = show(StepLengthDialog().apply {
            // The keys must match those the dialog reads: an imperial, non-manual setup with an
            // automatic length of 70.6 and a stored length of 0.
            arguments = bundleOf("auto_step_length" to 70.6f, "is_metric" to false, "is_manual" to false, "step_length" to 0f)
            callback = object : StepLengthDialog.Callback {
                override fun onStepLengthSet(stepLength: Float, isMetric: Boolean, wasEdited: Boolean) { pickedStep = Triple(stepLength, isMetric, wasEdited) }
            }
        })
        s.binding.bOk.performClick()
        // With is_manual false the automatic length is reported; 2.3 equals 70.6 / 30.48 ≈ 2.32
        // rounded to one decimal, and wasEdited stays false.
        assertEquals(Triple(2.3f, false, false), pickedStep)

        var pickedDay: Int? = null
        val d = show(FirstDayOfWeekDialog().apply {
            arguments = bundleOf("init_day" to Calendar.SUNDAY)
            callback = object : FirstDayOfWeekDialog.Callback { override fun onDaySet(day: Int) { pickedDay = day } }
        })
        // displayedValues is indexed from zero while value starts at minValue, so subtracting
        // minValue picks the label of the current day.
        assertEquals("Sunday", d.binding.npvDays.displayedValues[d.binding.npvDays.value - d.binding.npvDays.minValue])
        // Day values are Calendar constants, and the picked constant is passed on unchanged.
        d.binding.npvDays.value = Calendar.MONDAY
        d.binding.bOk.performClick()
        assertEquals(Calendar.MONDAY, pickedDay)
    }

    @Test
    fun clearStatsOnlyOnOk() {
        var cleared = 0
        val cancelled = show(ClearStatsDialog().apply { callback = object : ClearStatsDialog.Callback { override fun onClearStats() { cleared++ } } })
        // Cancel must dismiss without calling back.
        cancelled.binding.bCancel.performClick()
        assertEquals(0, cleared)
        // A fresh dialog is needed because the first one was dismissed; OK must call back exactly
        // once.
        val confirmed = show(ClearStatsDialog().apply { callback = object : ClearStatsDialog.Callback { override fun onClearStats() { cleared++ } } })
        confirmed.binding.bOk.performClick()
        assertEquals(1, cleared)
    }

    @Test
    fun namedValuesAndHintsShowWhatTheyAreGiven() {
        val values = show(NamedValuesDialog.create("Weights", "Method", "kg", arrayOf(NamedValue(R.string.nw_brok, 62f), NamedValue(R.string.nw_otto, 60.25f)), true))
        // A ListView creates its rows only during layout, so it is measured and laid out by hand
        // before getChildAt can return the second row.
        values.binding.lvNamedValues.run { measure(0, 0); layout(0, 0, 1000, 1000) }
        val row = values.binding.lvNamedValues.getChildAt(1)
        assertEquals(host.getString(R.string.nw_otto), row.findViewById<android.widget.TextView>(R.id.tvName).text.toString())
        // 60.25 is shown with one decimal, as 60.3.
        assertEquals("60.3", row.findViewById<android.widget.TextView>(R.id.tvValue).text.toString())

        val hint = show(MeasurementHintDialog().apply { arguments = bundleOf("is_male" to true) })
        // The is_male flag selects the male drawable; createdFromResId shows which resource the
        // ImageView was given.
        assertEquals(R.drawable.measure_male, shadowOf(hint.binding.ivMeasurementHint.drawable).createdFromResId)

        val problems = show(ProblemSolverDialog())
        // With nothing wrong found in this environment, the status shows the works-correctly text.
        assertEquals(host.getString(R.string.app_works_correctly), problems.binding.tvProblemStatus.text.toString())
        // Done must dismiss the dialog.
        problems.binding.bDone.performClick()
        assertTrue(!problems.isShown)
    }

    @Test
    fun ratingIsPostponedOrSentToTheStore() {
        val later = RatingDialog(host, RatingDialog.Builder(host)).apply { show() }
        // The negative button postpones the rating: the next rating time lands more than 47 hours
        // ahead, and the remind-later flag is set.
        later.tvNegative.performClick()
        assertTrue(StepApp.prefs.getLong("next_rating_time", 0L) > System.currentTimeMillis() + 47 * 3600 * 1000L)
        assertEquals(true, StepApp.prefs.getBoolean("remind_about_rating_later", false))

        // A rating of 5 is at or above the threshold of 4, so the positive button must start a
        // view intent for the app's store page and clear the remind-later flag.
        val rate = RatingDialog(host, RatingDialog.Builder(host).apply { threshold = 4f }).apply { show() }
        rate.ratingBar.rating = 5f
        rate.tvPositive.performClick()
        // nextStartedActivity removes and returns the intent that the host was asked to start.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.pedometer.nogps", intent.dataString)
        assertEquals(false, StepApp.prefs.getBoolean("remind_about_rating_later", true))
    }
}
