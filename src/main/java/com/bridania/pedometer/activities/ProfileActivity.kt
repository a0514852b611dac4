/*
 * Shows and edits the user's profile. Each row opens a popup menu or a dialog. Gender and units
 * are written straight to prefs. The weight, height, step length and first-day dialogs report back
 * through the Callback methods, which convert to the stored units, save and call showValues.
 * showValues rereads every value from prefs, so the labels are always drawn from what is stored.
 */
package com.bridania.pedometer.activities

import android.os.Bundle
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import com.pedometer.nogps.R
import com.bridania.pedometer.app.FEET_PER_CM
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.databinding.ActivityProfileBinding
import com.bridania.pedometer.dialogs.FirstDayOfWeekDialog
import com.bridania.pedometer.dialogs.HeightPickerDialog
import com.bridania.pedometer.dialogs.StepLengthDialog
import com.bridania.pedometer.dialogs.WeightPickerDialog
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * The profile: gender, weight, height, units, step length and the first day of the week, each
 * changed through its menu or dialog and kept in the prefs.
 */
class ProfileActivity : ThemedActivity(), WeightPickerDialog.Callback, HeightPickerDialog.Callback,
    StepLengthDialog.Callback, FirstDayOfWeekDialog.Callback {
    lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.tvSetGender.setOnClickListener {
            PopupMenu(this, binding.tvSetGender).apply {
                inflate(R.menu.menu_gender)
                setOnMenuItemClickListener {
                    // Any item other than mi_male sets female.
                    prefs.isMale = it.itemId == R.id.mi_male
                    showValues()
                    true
                }
            }.show()
        }
        binding.tvSetWeight.setOnClickListener {
            WeightPickerDialog.newInstance(prefs.weightKg, prefs.isMetric, this).show(supportFragmentManager, "weight")
        }
        binding.tvSetHeight.setOnClickListener {
            HeightPickerDialog.newInstance(prefs.heightCm, prefs.isMetric, this).show(supportFragmentManager, "height")
        }
        binding.tvSetUnits.setOnClickListener {
            // Only the display units flip. Weight, height and step length stay stored in metric,
            // and showValues converts them for display.
            prefs.isMetric = !prefs.isMetric
            showValues()
        }
        binding.tvSetStepLength.setOnClickListener {
            StepLengthDialog().also {
                // The dialog gets the automatic length, the units, the manual flag and the current
                // length in centimetres, and it answers through onStepLengthSet.
                it.arguments = bundleOf(
                    "auto_step_length" to prefs.autoStepLengthCm,
                    "is_metric" to prefs.isMetric,
                    "is_manual" to prefs.isStepLengthManual,
                    "step_length" to prefs.stepLengthCm
                )
                it.callback = this
            }.show(supportFragmentManager, "step_length")
        }
        binding.tvSetFirstDayOfWeek.setOnClickListener {
            FirstDayOfWeekDialog().also {
                it.arguments = bundleOf("init_day" to firstDayOfWeek)
                it.callback = this
            }.show(supportFragmentManager, "first_day")
        }
        showValues()
    }

    /**
     * Stored as a Calendar day constant, Monday when nothing has been set.
     */
    private val firstDayOfWeek get() = prefs.getInt("first_day_of_week", Calendar.MONDAY)

    fun showValues() {
        binding.tvSetGender.setText(if (prefs.isMale) R.string.male else R.string.female)
        binding.tvSetWeight.text = prefs.getFormattedWeight(this)
        binding.tvSetHeight.text = prefs.getFormattedHeight(this)
        binding.tvSetUnits.setText(if (prefs.isMetric) R.string.metric else R.string.imperial)
        // Imperial shows feet, e.g. 70 cm × 0.0328084 ≈ 2.3 ft.
        binding.tvSetStepLength.text = if (prefs.isMetric) getString(R.string.measured_value, prefs.stepLengthCm, getString(R.string.cm))
            else getString(R.string.measured_value, prefs.stepLengthCm * FEET_PER_CM, getString(R.string.ft))
        // The weekdays array is indexed by Calendar day constants, so the stored value picks its
        // own name directly.
        binding.tvSetFirstDayOfWeek.text = DateFormatSymbols().weekdays[firstDayOfWeek]
    }

    override fun onWeightSet(weight: Float, isMetric: Boolean) {
        // The units the dialog was used in become the profile's units.
        prefs.isMetric = isMetric
        // pounds to kilograms
        prefs.weightKg = if (isMetric) weight else weight * 0.45359236f
        showValues()
    }

    override fun onHeightSet(height: Float, isMetric: Boolean) {
        prefs.isMetric = isMetric
        // feet to centimetres
        prefs.heightCm = if (isMetric) height else height * 30.48f
        showValues()
    }

    override fun onStepLengthSet(stepLength: Float, isMetric: Boolean, wasEdited: Boolean) {
        // Feet back to centimetres: 2.3 ft ÷ 0.0328084 ≈ 70.1 cm. wasEdited is stored as the
        // manual flag, and getStepLengthCm reads the stored length back only when that flag is
        // set.
        prefs.setStepLengthCm(if (isMetric) stepLength else stepLength / FEET_PER_CM, wasEdited)
        showValues()
    }

    override fun onDaySet(day: Int) {
        // Prefs.putInt takes the value first, then the key.
        prefs.putInt(day, "first_day_of_week")
        showValues()
    }
}
