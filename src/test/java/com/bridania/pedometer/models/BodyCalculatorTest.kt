/*
 * Checks BodyCalculator's derived body measures for fixed inputs: the default person, women of two
 * ages and two activity levels, and extreme builds at both ends of the scales. Every result is
 * read from a property after construction, so the order of the reads does not matter.
 */
package com.bridania.pedometer.models

import com.pedometer.nogps.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class BodyCalculatorTest {

    @Test
    fun defaultPersonGetsTheDocumentedResults() {
        // The no-argument constructor uses built-in defaults; the numbers below are the results
        // for those defaults.
        val c = BodyCalculator()
        assertEquals(25.53f, c.bodyMassIndex, 0.01f)
        assertEquals(3, c.bodyZoneIndex)
        assertEquals(R.string.bz_hint_3, c.bodyZoneTextResId)
        assertEquals(R.drawable.man_d1, c.bodyZoneDrawableIds[3])
        assertEquals(R.drawable.man_c2, c.bodyZoneDrawableIds[2])
        assertEquals(0.434f, c.bmiCoordinate, 0.001f)
        assertEquals(42.0f, c.bodyZoneMarks[0], 0.01f)
        assertEquals(62.3f, c.normalWeight, 0.05f)
        // The mean of these seven, 435.94 / 7 ≈ 62.28, agrees with the 62.3 expected for
        // normalWeight.
        assertArrayEquals(floatArrayOf(59f, 62f, 60f, 58.9f, 68.04f, 63.4f, 64.6f), c.allNormalWeights.map { it.value }.toFloatArray(), 0.01f)
        // fatPercentage and metabolism must be the plain averages of their formula lists.
        assertEquals(c.allFatPercentages.map { it.value }.average().toFloat(), c.fatPercentage, 0.001f)
        assertEquals(c.allMetabolisms.map { it.value }.average().toFloat(), c.metabolism, 0.001f)
        assertArrayEquals(arrayOf(0f, 11.7f, 17.3f, 23.9f, 100f), c.fatPercentageMarks)
    }

    @Test
    fun womanBranchesAndActivityScaleTheResults() {
        // Only age and activity vary between the women built here; every other argument stays
        // fixed.
        fun woman(age: Int, activity: Float) = BodyCalculator(false, age, 60f, 1.65f, 0.7f, 0.24f, 0.15f, 0.95f, 0.55f, 0.35f, activity)
        val young = woman(25, ActivityLevel.None.multiplier)
        assertEquals(R.drawable.woman_c1, young.bodyZoneDrawableIds[2])
        assertArrayEquals(arrayOf(0f, 19.4f, 24.6f, 30.2f, 100f), young.fatPercentageMarks)
        // Every metabolism formula is scaled by the activity multiplier.
        val active = woman(25, ActivityLevel.Average.multiplier)
        // The 0.5 tolerance allows for rounding inside the separate formulas while the overall
        // ratio stays 1.55 / 1.2.
        assertEquals(young.metabolism * 1.55f / 1.2f, active.metabolism, 0.5f)
        // Over 30 the first fat formula weighs the hips more.
        assertEquals(0.55f * (39.37f - 31.5f), woman(31, 1.2f).allFatPercentages[0].value - young.allFatPercentages[0].value, 0.01f)
    }

    @Test
    fun extremeValuesStayOnTheScales() {
        // A very low BMI ends at the bottom of every scale: zone 0, coordinate 0 and fat index 0.
        val thin = BodyCalculator(true, 20, 40f, 1.9f, 0.5f, 0.2f, 0.15f, 0.8f, 0.5f, 0.3f, 1.2f)
        assertEquals(0, thin.bodyZoneIndex)
        assertEquals(0f, thin.bmiCoordinate)
        assertEquals(0, thin.fatIndex)
        // A very high BMI ends at the top: zone index 6, coordinate 1 and fat index 3, the last of
        // the four bands that the five fat marks bound.
        val heavy = BodyCalculator(true, 60, 200f, 1.6f, 1.5f, 0.3f, 0.2f, 1.5f, 0.8f, 0.5f, 1.2f)
        assertEquals(6, heavy.bodyZoneIndex)
        assertEquals(1f, heavy.bmiCoordinate)
        assertEquals(3, heavy.fatIndex)
        assertEquals(R.string.fp_hint_3, heavy.fatTextResId)
    }
}
