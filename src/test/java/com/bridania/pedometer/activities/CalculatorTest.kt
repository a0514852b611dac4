/*
 * Drives CalculatorActivity through its fields and buttons, then checks what reaches preferences
 * and CalculationResultActivity. Metric input gives the results of a BodyCalculator built from the
 * same numbers in metres. Imperial input is stored in metric units. An empty field is refused with
 * a toast and an error icon. The promo result shows an example person. Each result screen is built
 * from the intent the calculator started, so it gets the extras that the calculator put in.
 */
package com.bridania.pedometer.activities

import android.content.Intent
import android.widget.EditText
import com.bridania.pedometer.AppTest
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.models.BodyCalculator
import com.bridania.pedometer.widgets.UnitsField
import com.pedometer.nogps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class CalculatorTest : AppTest() {

    /**
     * Clicks the age button before typing the age. Each value is typed with Float.toString, so 80f
     * becomes the text "80.0".
     */
    private fun CalculatorActivity.fill(age: String, values: Map<UnitsField, Float>) {
        binding.ibAge.performClick()
        binding.etAge.setText(age)
        for ((field, value) in values) field.setText(value.toString())
    }

    /**
     * Weight and height plus one girth for the seven other fields. Callers replace single entries
     * with Map plus, which keeps the last value for a key.
     */
    private fun CalculatorActivity.allFields(weight: Float, height: Float, girth: Float) = with(binding) {
        mapOf(etWeight to weight, etHeight to height, etNeck to girth, etWaist to girth, etWrist to girth,
            etForearm to girth, etHips to girth, etHip to girth, etLeg to girth)
    }

    private fun resultFor(activity: CalculatorActivity): CalculationResultActivity {
        // Calculating does not open the result screen itself; it only records the started intent
        // on the shadow, and that intent is checked and then built here.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CalculationResultActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(CalculationResultActivity::class.java, started).setup().get()
    }

    @Test
    fun metricMeasurementsGiveTheCalculatorsResults() {
        val activity = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        // The 90 cm waist and 100 cm hips replace the 50 cm girth for those two fields.
        activity.fill("35", activity.allFields(80f, 180f, 50f) + (activity.binding.etWaist to 90f) + (activity.binding.etHips to 100f))
        activity.binding.bCalculate.performClick()
        // The fields' centimetres appear here in metres, such as 1.8f for the 180 cm height and
        // 0.9f for the 90 cm waist.
        val expected = BodyCalculator(true, 35, 80f, 1.8f, 0.9f, 0.5f, 0.5f, 1f, 0.5f, 0.5f, 1.2f)
        val result = resultFor(activity)
        // The expected text is formatted with the default locale, as the screen is, so decimal
        // separators match.
        assertEquals(String.format("%.1f", expected.bodyMassIndex), result.binding.tvBodyMassIndexNumber.text.toString())
        assertEquals(activity.getString(expected.bodyZoneTextResId), result.binding.tvBodyMassIndexStatus.text.toString())
        assertEquals(String.format("%.1f kg", expected.normalWeight), result.binding.tvNormalWeight.text.toString())
        assertEquals(String.format("%.1f%%", expected.fatPercentage), result.binding.tvFatPercentNumber.text.toString())
        assertEquals(String.format("%.0f kcal", expected.metabolism), result.binding.tvMetabolismNumber.text.toString())
    }

    @Test
    fun imperialMeasurementsAreStoredInMetricUnits() {
        val activity = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        // Switching to pounds and feet; every length field now takes decimal feet.
        activity.binding.lbFtButton.performClick()
        assertEquals(false, prefs.isMetric)
        activity.fill("40", activity.allFields(176.4f, 5.9f, 1.5f))
        activity.binding.bCalculate.performClick()
        // 176.4 lb times 0.4536 is 80.0 kg, and 5.9 ft times 30.48 is 179.8 cm.
        assertEquals(80f, prefs.weightKg, 0.05f)
        assertEquals(179.8f, prefs.heightCm, 0.05f)
        // Girths are in feet as well: 1.5 ft times 30.48 is 45.72 cm.
        assertEquals(45.72f, prefs.getFloat("WAIST", 0f), 0.01f)
        val result = resultFor(activity)
        // The result screen shows the weight in pounds, as it was entered.
        assertEquals("176.4 lb", result.binding.tvWeightZoneNumber.text.toString())
        // Back to metric: the fields show the stored values converted.
        activity.binding.kgCmButton.performClick()
        assertEquals("80.0 kg", activity.binding.etWeight.text.toString())
    }

    @Test
    fun anEmptyFieldIsRefused() {
        val activity = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        // Map minus drops the neck entry, so that field stays empty.
        activity.fill("35", activity.allFields(80f, 180f, 50f) - activity.binding.etNeck)
        activity.binding.bCalculate.performClick()
        // No result screen is started when a field is empty.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.not_all_fields_error_text), ShadowToast.getTextOfLatestToast())
        // Only the empty field's icon turns to plus_incorrect; the filled waist keeps new_mes.
        assertEquals(R.drawable.plus_incorrect, shadowOf(activity.binding.ibNeck.drawable).createdFromResId)
        assertEquals(R.drawable.new_mes, shadowOf(activity.binding.ibWaist.drawable).createdFromResId)
        // Leaving with the back arrow keeps what was entered.
        activity.binding.etWaist.setText("77.0")
        activity.binding.ibBack.performClick()
        // The waist typed after the refused calculation is stored even though no calculation ran.
        assertEquals(77f, prefs.getFloat("WAIST", 0f), 0.01f)
    }

    @Test
    fun thePromoShowsTheExamplePerson() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CalculationResultActivity::class.java)
            .putExtra("is_promo", true)
        // With is_promo set, the result screen shows the example person's figures, not values from
        // preferences.
        val result = Robolectric.buildActivity(CalculationResultActivity::class.java, intent).setup().get()
        assertEquals("25.5", result.binding.tvBodyMassIndexNumber.text.toString())
        assertEquals(result.getString(R.string.bz_hint_3), result.binding.tvWeightZoneText.text.toString())
        // The share button is hidden on the promo.
        assertEquals(android.view.View.GONE, result.binding.ibShare.visibility)
    }
}
