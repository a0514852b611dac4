/*
 * A dialog for choosing a step length, either the automatically measured value or a manual one
 * entered as whole and tenth pickers, in centimeters or feet. Fragment arguments supply the
 * measured length, the stored length, the unit and the manual flag. onViewCreated seeds the
 * pickers through updateUi, which sets the integer range for the unit and then calls
 * setStepLengthValue to split the number across the pickers. Unit changes convert the shown value,
 * and OK reports the picker value, its unit and the manual flag to callback.
 */
package com.bridania.pedometer.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.pedometer.nogps.R
import com.bridania.pedometer.app.getPrefs
import com.bridania.pedometer.databinding.DialogStepLengthBinding

import kotlin.math.roundToInt

// Multiplier that converts centimeters to feet
private const val FEET_PER_CENTIMETER = 0.0328084f

class StepLengthDialog : DialogFragment() {

    /**
     * Always in centimeters, read once from the arguments; 0 when missing.
     */
    val autoStepLengthCm: Float by lazy {
        arguments?.getFloat("auto_step_length", 0f) ?: 0f
    }

    /**
     * Must be assigned before OK is pressed, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: Callback

    lateinit var binding: DialogStepLengthBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogStepLengthBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.npvTenth.minValue = 0
        binding.npvTenth.maxValue = 9
        binding.npvMeasure.minValue = 0
        binding.npvMeasure.maxValue = 1

        val isMetric = arguments?.getBoolean("is_metric", true) ?: true
        // Measure picker: 0 is metric, 1 is imperial
        binding.npvMeasure.value = if (isMetric) 0 else 1
        val isManual = arguments?.getBoolean("is_manual", false) ?: false
        var stepInCentimeters = arguments?.getFloat("step_length", 0f) ?: 0f
        // In auto mode the stored step_length argument is ignored and the measured value is shown
        // instead.
        if (!isManual) {
            stepInCentimeters = autoStepLengthCm
        }
        // Example: 70 cm in imperial becomes 70 × 0.0328084 ≈ 2.30 ft.
        val stepLength = if (isMetric) stepInCentimeters else stepInCentimeters * FEET_PER_CENTIMETER
        updateUi(stepLength, isMetric)

        binding.swAutoStepLength.isChecked = !isManual

        if (isManual) {
            binding.stepLengthPicker.isVisible = true
            binding.tvAutoStepLength.isVisible = false
        } else {
            binding.stepLengthPicker.isVisible = false
            binding.tvAutoStepLength.isVisible = true
        }

        binding.npvMeasure.setOnValueChangedListener { _, _, newVal ->
            val pickerValue = pickerStepLengthValue
            // The picker still holds the old unit's value here: 0 means switching to metric, so
            // feet are divided by the factor, e.g. 2.3 ft becomes about 70.1 cm.
            val stepLength = if (newVal == 0) pickerValue / FEET_PER_CENTIMETER else pickerValue * FEET_PER_CENTIMETER
            updateUi(stepLength, newVal == 0)
        }

        binding.bCancel.setOnClickListener {
            dismiss()
        }
        binding.bOk.setOnClickListener {
            // The length is sent in the currently selected unit, not always centimeters; the last
            // flag is true when the auto switch is off.
            callback.onStepLengthSet(pickerStepLengthValue, isMetricValue, !binding.swAutoStepLength.isChecked)
            dismiss()
        }
        binding.swAutoStepLength.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Switch values and hide picker
                val stepLength = if (isMetricValue) autoStepLengthCm else {
                    autoStepLengthCm * FEET_PER_CENTIMETER
                }
                // The hidden pickers still receive the measured value, so OK reports it in the
                // current unit.
                setStepLengthValue(stepLength)
                binding.stepLengthPicker.isVisible = false
                binding.tvAutoStepLength.isVisible = true
            } else {
                binding.stepLengthPicker.isVisible = true
                binding.tvAutoStepLength.isVisible = false
            }
        }
    }

    /**
     * Splits the value into whole and tenth pickers using the integer picker's current maximum, so
     * updateUi sets that range first.
     */
    fun setStepLengthValue(stepLength: Float) {
        if (view == null) return

        var integer = stepLength.toInt()
        var tenth = ((stepLength - integer) * 10).roundToInt()
        // Rounding can reach 10 tenths: 2.96 gives integer 2 and tenth 10, carried to 3.0.
        if (tenth == 10) {
            integer += 1
            tenth = 0
        }
        // Values above the range are clamped to the maximum showable value, e.g. 350 cm shows as
        // 299.9.
        if (integer > binding.npvInteger.maxValue) {
            integer = binding.npvInteger.maxValue
            tenth = 9
        }

        binding.npvInteger.value = integer
        binding.npvTenth.value = tenth
    }

    val pickerStepLengthValue: Float
        get() = if (view == null) 0f else binding.npvInteger.value + binding.npvTenth.value / 10f

    fun updateUi(stepLength: Float, isMetric: Boolean) {
        if (view != null) {
            if (isMetric) {
                binding.npvInteger.minValue = 0
                binding.npvInteger.maxValue = 299
            } else {
                binding.npvInteger.minValue = 0
                binding.npvInteger.maxValue = 9
            }
        }

        // This label always shows the measured value converted to the unit, independent of the
        // pickers.
        binding.tvAutoStepLength?.text = if(isMetric) {
            this@StepLengthDialog.getString(
                R.string.measured_value,
                autoStepLengthCm,
                this@StepLengthDialog.getString(R.string.cm)
            )
        } else {
            this@StepLengthDialog.getString(
                R.string.measured_value,
                autoStepLengthCm * FEET_PER_CENTIMETER,
                this@StepLengthDialog.getString(R.string.ft)
            )
        }

        activity?.let {
            if (view != null) {

                binding.swAutoStepLength.text =
                    getString(R.string.automatically_calculate_for_height_s, getPrefs().getFormattedHeight(it))
            }
        }

        setStepLengthValue(stepLength)
    }

    val isMetricValue: Boolean
        get() = view == null || binding.npvMeasure.value == 0

    interface Callback {
        fun onStepLengthSet(stepLength: Float, isMetric: Boolean, wasEdited: Boolean)
    }
}
