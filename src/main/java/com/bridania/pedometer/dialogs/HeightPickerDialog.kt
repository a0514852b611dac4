/*
 * Lets the user pick a height as a whole part plus one decimal digit, in centimetres or feet, and
 * reports it through Callback. newInstance packs a centimetre height and a unit flag into the
 * fragment arguments. onViewCreated reads them, sets the integer range for the unit, converts the
 * height to feet when needed and loads the pickers through setHeightValue. Moving the unit picker
 * converts the shown value, and OK passes pickerHeightValue and the current unit to the callback.
 */
package com.bridania.pedometer.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bridania.pedometer.databinding.DialogHeightPickerBinding
import kotlin.math.roundToInt

class HeightPickerDialog : DialogFragment() {

    /**
     * Receives the picked height in the unit shown when OK is pressed: centimetres when isMetric
     * is true, feet otherwise.
     */
    interface Callback {
        fun onHeightSet(height: Float, isMetric: Boolean)
    }

    lateinit var binding: DialogHeightPickerBinding
    /**
     * Set by newInstance and kept only in this field, not in the arguments bundle.
     */
    var callback: Callback? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DialogHeightPickerBinding.inflate(inflater, container, false)


        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.npvTenth.minValue = 0
        binding.npvTenth.maxValue = 9

        binding.npvMeasure.minValue = 0
        binding.npvMeasure.maxValue = 1
        // Missing arguments and a missing flag both count as metric; only an explicit false
        // selects feet.
        val isMetric = arguments?.getBoolean(ARG_MEASURE, true) != false

        // Unit picker position 0 means centimetres and 1 means feet, matching the `value == 0`
        // checks below.
        binding.npvMeasure.value = if (isMetric) 0 else 1
        setIntegerRange(isMetric)

        // The stored height is in centimetres, so it is divided by 30.48 for feet; for example 175
        // cm becomes about 5.74 ft and shows as 5.7.
        val heightValue = (arguments?.getFloat(ARG_HEIGHT, 0f) ?: 0f).
        let { if (isMetric) { it } else { it * (1 / 30.48f) } }
        setHeightValue(heightValue)

        binding.npvMeasure.setOnValueChangedListener { _, _, newVal ->
            val multiplier = if (newVal == 0) 30.48f else 1 / 30.48f
            val newValue = pickerHeightValue * multiplier

            // The range is switched before setHeightValue so the clamp uses the new unit's
            // maximum; the value to convert was already read above.
            setIntegerRange(this.view == null || binding.npvMeasure.value == 0)
            setHeightValue(newValue)
        }

        binding.bCancel.setOnClickListener {
            dismiss()
        }
        binding.bOk.setOnClickListener {
            // The value goes out in the unit currently shown and is not converted back to
            // centimetres.
            callback?.onHeightSet(pickerHeightValue,
                this.view == null || binding.npvMeasure.value == 0)
            dismiss()
        }
    }

    /**
     * Joins the two pickers, so 173 and 7 give 173.7; it returns 0 once the view is gone.
     */
    val pickerHeightValue: Float
        get() = if (view == null) 0f
            else binding.npvInteger.value + binding.npvTenth.value / 10f

    fun setHeightValue(heightValue: Float) {
        var integer = heightValue.toInt()
        // Rounding the fraction can give 10, for example 5.96 yields tenth 10, which is carried
        // into the integer so 6.0 is shown.
        var tenth = ((heightValue - integer) * 10).roundToInt()

        if (tenth == 10) {
            ++integer
            tenth = 0
        }
        /* prevent overflow */
        if (integer > binding.npvInteger.maxValue) {
            // For example 305 cm in feet is about 10.01 and is clamped to 9.9, the largest value
            // the pickers can show.
            integer = binding.npvInteger.maxValue
            tenth = 9
        }

        binding.npvInteger.value = integer
        binding.npvTenth.value = tenth
    }

    fun setIntegerRange(isMetric: Boolean) {
        // Centimetres reach 299.9 and feet reach 9.9 once the tenth digit is added.
        if (isMetric) {
            binding.npvInteger.minValue = 0
            binding.npvInteger.maxValue = 299
        } else {
            binding.npvInteger.minValue = 0
            binding.npvInteger.maxValue = 9
        }
    }

    companion object {

        val ARG_HEIGHT = "height_cm"
        val ARG_MEASURE = "is_metric"

        /**
         * The height is always given in centimetres, whatever the unit flag says.
         */
        internal fun newInstance(heightCentimeters: Float, isMetric: Boolean, callback: Callback): HeightPickerDialog {
            val dialog = HeightPickerDialog()
            val arguments = Bundle()
            arguments.putFloat(ARG_HEIGHT, heightCentimeters)
            arguments.putBoolean(ARG_MEASURE, isMetric)

            dialog.arguments = arguments
            dialog.callback = callback

            return dialog
        }
    }
}
