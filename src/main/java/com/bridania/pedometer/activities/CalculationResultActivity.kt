/*
 * Shows body-measurement results. A BodyCalculator supplies BMI, weight zones, normal and ideal
 * weight, fat percentage and metabolism, and onCreate writes them into the inflated binding. The
 * calculator is built from stored preferences, or with default arguments for promo launches. The
 * lazy view arrays depend on binding, so they are first read in onCreate after binding is
 * assigned. setIndicatorPosition turns a coordinate into layout weights for two views, which
 * places the BMI and fat indicators; the info buttons open plain AlertDialogs.
 */
package com.bridania.pedometer.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.pedometer.nogps.R
import com.bridania.pedometer.ads.BannerActivity
import com.bridania.pedometer.app.getFormattedWeight
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.databinding.ActivityCalculationResultBinding
import com.bridania.pedometer.fragments.ResultClickListener
import com.bridania.pedometer.fragments.ShareClickListener
import com.bridania.pedometer.fragments.StepCounterToggleListener
import com.bridania.pedometer.fragments.StoreClickListener
import com.bridania.pedometer.models.ActivityLevel
import com.bridania.pedometer.models.BodyCalculator

class CalculationResultActivity : BannerActivity() {

    lateinit var binding: ActivityCalculationResultBinding

    /**
     * Read from the launching intent. It defaults to false, so a plain launch uses the stored
     * measurements.
     */
    private val isPromo by lazy { intent.getBooleanExtra("is_promo", false) }
    /**
     * Entry i receives calculator.bodyZoneDrawableIds[i], so that array needs at least seven
     * entries in this order.
     */
    private val bodyZoneImageViews by lazy {
        arrayOf(
            binding.ivZone0,
            binding.ivZone1,
            binding.ivZone2,
            binding.ivZone3,
            binding.ivZone4,
            binding.ivZone5,
            binding.ivZone6,
        )
    }

    /**
     * Paired by index with calculator.bodyZoneMarks, which therefore needs at least six entries.
     */
    private val bodyZoneMarkTextViews by lazy {
        arrayOf(
            binding.tvKgZone0,
            binding.tvKgZone1,
            binding.tvKgZone2,
            binding.tvKgZone3,
            binding.tvKgZone4,
            binding.tvKgZone5,
        )
    }

    /**
     * These labels take fat marks shifted by one index; see the loop that fills them.
     */
    private val fatPercentageMarkTextViews by lazy {
        arrayOf(
            binding.tvFatZone0,
            binding.tvFatZone1,
            binding.tvFatZone2,
        )
    }

    /**
     * Stored lengths are in centimetres and are divided by 100 into metres, so a stored waist of
     * 80f becomes 0.8.
     */
    val calculator: BodyCalculator by lazy {
        if (isPromo) BodyCalculator() else {
            // The neck measurement is read but not passed to the calculator
            prefs.getFloat("NECK", 0f)
            // The stored ACTIVITY name must match an ActivityLevel constant exactly, or valueOf
            // throws IllegalArgumentException the first time onCreate reads the calculator. Only
            // the level's multiplier is passed on.
            BodyCalculator(
                isMale = prefs.isMale,
                age = prefs.getInt("age", 0),
                weightKg = prefs.weightKg,
                heightM = prefs.heightCm / 100,
                waistM = prefs.getFloat("WAIST", 0f) / 100,
                forearmM = prefs.getFloat("FOREARM", 0f) / 100,
                wristM = prefs.getFloat("WRIST", 0f) / 100,
                hipsM = prefs.getFloat("HIPS", 0f) / 100,
                hipM = prefs.getFloat("HIP", 0f) / 100,
                legM = prefs.getFloat("LEG", 0f) / 100,
                activityLevel = ActivityLevel.valueOf(
                    prefs.prefs.getString(
                        "ACTIVITY",
                        "None"
                    ) ?: ""
                ).multiplier
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalculationResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBanner()

        // Promo results hide the info buttons, sharing and recalculation, but the numbers below
        // are still filled in.
        if (isPromo) {
            binding.ibFatPercentInfo.isVisible = false
            binding.ibNormalWeightInfo.isVisible = false
            binding.ibMetabolismInfo.isVisible = false
            binding.ibShare.isVisible = false
            binding.bRecalculate.isVisible = false
        }

        binding.tvBodyMassIndexNumber.text = getString(
            R.string.format_decimal_number,
            calculator.bodyMassIndex,
        )
        binding.tvBodyMassIndexStatus.setText(calculator.bodyZoneTextResId)

        // bmiCoordinate becomes the left share of the bar; see setIndicatorPosition.
        setIndicatorPosition(
            leftView = binding.vBmiLeftWeight,
            rightView = binding.vBmiRightWeight,
            leftWeight = calculator.bmiCoordinate,
        )

        binding.tvWeightZoneNumber.text = getFormattedWeight(
            context = this,
            weight = calculator.weightKg,
        )
        binding.tvWeightZoneText.setText(calculator.bodyZoneTextResId)
        bodyZoneImageViews.forEachIndexed { index, imageView ->
            imageView.setImageResource(calculator.bodyZoneDrawableIds[index])
        }
        bodyZoneMarkTextViews.forEachIndexed { index, textView ->
            textView.text = getString(
                R.string.format_decimal_number,
                calculator.bodyZoneMarks[index],
            )
        }

        binding.tvNormalWeight.text = getFormattedWeight(this, calculator.normalWeight)
        val weightDelta = calculator.weightKg - calculator.normalWeight
        // A weight above normal shows a plus sign in red. At or below normal no sign is added here
        // and the colour is green. For example, 80 kg against a normal weight of 72 kg gives a
        // formatted 8 with a plus, in red, while 72 against 72 gives 0 in green.
        if (weightDelta > 0) {
            binding.tvNormalWeightDifference.text = "+${getFormattedWeight(this, weightDelta)}"
            binding.tvNormalWeightDifference.setTextColor(ContextCompat.getColor(this, R.color.calc_red))
        } else {
            binding.tvNormalWeightDifference.text = getFormattedWeight(this, weightDelta)
            binding.tvNormalWeightDifference.setTextColor(ContextCompat.getColor(this, R.color.calc_green))
        }

        binding.tvIdealWeight.text = getFormattedWeight(this, calculator.idealWeight)
        val idealWeightDifference = calculator.weightKg - calculator.idealWeight
        // Same rule as for normal weight: red with a plus only when the current weight is strictly
        // above the ideal weight.
        if (idealWeightDifference > 0) {
            binding.tvIdealWeightDifference.text = "+${getFormattedWeight(this, idealWeightDifference)}"
            binding.tvIdealWeightDifference.setTextColor(ContextCompat.getColor(this, R.color.calc_red))
        } else {
            binding.tvIdealWeightDifference.text = getFormattedWeight(this, idealWeightDifference)
            binding.tvIdealWeightDifference.setTextColor(ContextCompat.getColor(this, R.color.calc_green))
        }

        binding.tvFatPercentNumber.text = getString(
            R.string.format_fat_percentage,
            calculator.fatPercentage,
        )
        binding.tvFatPercentStatus.setText(calculator.fatTextResId)
        // View i shows fatPercentageMarks[i + 1], so mark 0 is never displayed and the array needs
        // at least four entries.
        fatPercentageMarkTextViews.forEachIndexed { index, textView ->
            textView.text = getString(
                R.string.format_fat_percentage,
                calculator.fatPercentageMarks[index + 1],
            )
        }

        setIndicatorPosition(
            leftView = binding.vFatPercentageLeftWeight,
            rightView = binding.vFatPercentageRightWeight,
            leftWeight = calculator.fatCoordinate,
        )

        binding.tvMetabolismNumber.text =
            getString(
                R.string.format_integer_unit_value,
                calculator.metabolism,
                getString(R.string.kcal),
            )

        // Back and recalculate both leave this screen through the normal back handling rather than
        // opening another one.
        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.ibNormalWeightInfo.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.normal_weight_calculate_info)
                .show()
        }
        binding.ibFatPercentInfo.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.fat_percentage_calculate_info)
                .show()
        }
        binding.ibMetabolismInfo.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.metabolism_calculate_info)
                .show()
        }
        binding.bRecalculate.setOnClickListener { onBackPressed() }
        binding.ibShare.setOnClickListener(ResultClickListener(this))
        // Each number opens the values of the formulas it is the mean of.
        binding.tvNormalWeight.setOnClickListener(ShareClickListener(1, this))
        binding.tvFatPercentNumber.setOnClickListener(StepCounterToggleListener(1, this))
        binding.tvMetabolismNumber.setOnClickListener(StoreClickListener(1, this))
    }

    /**
     * Splits the row between two weighted views: the left gets leftWeight and the right gets 1 −
     * leftWeight. With 0.3, the boundary sits 30% of the way across the space the two views share.
     * A view whose params are not LinearLayout.LayoutParams is left unchanged.
     */
    private fun setIndicatorPosition(leftView: View, rightView: View, leftWeight: Float) {
        (leftView.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            params.weight = leftWeight
            // Assigning the params back requests a new layout, so the changed weight actually
            // takes effect.
            leftView.layoutParams = params
        }

        (rightView.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            params.weight = 1 - leftWeight
            rightView.layoutParams = params
        }
    }
}
