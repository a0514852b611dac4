/*
 * Lets the user pick a weight as a whole number plus one decimal digit, in kilograms or pounds.
 * newInstance puts the starting weight (always in kilograms) and the unit flag into the arguments.
 * onViewCreated sets the picker ranges, converts that weight into the chosen unit and makes unit
 * switches convert the shown value. On OK, the shown weight and the unit flag go to the callback.
 * The helper methods do nothing, or return 0, while there is no view.
 */
package com.bridania.pedometer.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pedometer.nogps.R
import com.bridania.pedometer.databinding.DialogWeightPickerBinding
import kotlin.math.roundToInt

class WeightPickerDialog : DialogFragment() {

    interface Callback {
        fun onWeightSet(weight: Float, isMetric: Boolean)
    }

    lateinit var binding: DialogWeightPickerBinding
    /**
     * newInstance assigns this; when it is null, OK only closes the dialog.
     */
    var callback: Callback? = null

    companion object {
        internal fun newInstance(weightKg: Float, isMetric: Boolean, callback: Callback): WeightPickerDialog {
            val dialog = WeightPickerDialog()
            dialog.callback = callback
            val args = Bundle()
            // These keys must match the ones read in onViewCreated.
            args.putFloat("weight_kg", weightKg)
            args.putBoolean("is_metric", isMetric)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWeightPickerBinding.bind(inflater.inflate(R.layout.dialog_weight_picker, container, false))
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Holds the single decimal digit.
        binding.npvTenth.setMinValue(0)
        binding.npvTenth.setMaxValue(9)

        // Unit picker: 0 = kilograms, 1 = pounds
        binding.npvMeasure.setMinValue(0)
        binding.npvMeasure.setMaxValue(1)
        
        // Missing arguments fall back to kilograms and a weight of 0.
        val isMetric = arguments?.getBoolean("is_metric", true) ?: true
        binding.npvMeasure.setValue(if (isMetric) 0 else 1)
        
        // This has to run before setWeightValue, because that method clamps against
        // npvInteger.maxValue.
        setIntegerRange(isMetric)
        
        val weightKg = arguments?.getFloat("weight_kg", 0f) ?: 0f
        // For pounds, 70 kg × 2.2046227 ≈ 154.32 shows as 154 and 3.
        setWeightValue(if (isMetric) weightKg else weightKg * 2.2046227f)

        binding.npvMeasure.setOnValueChangedListener { _, _, newVal ->
            val weight = pickerWeightValue
            // Converts from the unit just left: switching to kg (newVal == 0) multiplies pounds by
            // 0.45359236, switching to lb multiplies kilograms by 2.2046227.
            val newWeight = weight * (if (newVal == 0) 0.45359236f else 2.2046227f)
            val setMetric = if (this@WeightPickerDialog.view != null) binding.npvMeasure.value == 0 else true
            // The range switches before the value is set, so the clamp uses the new unit. For
            // example, 299.9 lb × 0.45359236 ≈ 136.03 kg, which exceeds 135 and shows as 135.9.
            setIntegerRange(setMetric)
            setWeightValue(newWeight)
        }

        binding.bCancel.setOnClickListener {
            dismiss()
        }
        
        binding.bOk.setOnClickListener {
            callback?.let {
                val weight = pickerWeightValue
                // The weight is reported in the unit on screen and is not converted back to
                // kilograms.
                val setIsMetric = if (this@WeightPickerDialog.view != null) binding.npvMeasure.value == 0 else true
                it.onWeightSet(weight, setIsMetric)
            }
            dismiss()
        }
    }

    val pickerWeightValue: Float
        get() {
            if (view == null) return 0f
            // A whole part of 72 and a tenth of 5 give 72.5.
            return binding.npvInteger.value.toFloat() + binding.npvTenth.value.toFloat() / 10.0f
        }

    fun setWeightValue(value: Float) {
        if (view == null) return
        var intVal = value.toInt()
        // 72.46 gives 72 and round(4.6) = 5.
        var tenthVal = ((value - intVal) * 10).roundToInt()
        
        // A tenth rounded up to 10 carries into the integer part
        if (tenthVal == 10) {
            // 72.96 gives a tenth of round(9.6) = 10, which becomes 73 and 0.
            intVal++
            tenthVal = 0
        }
        // Clamp to the largest value the picker can show
        if (intVal > binding.npvInteger.maxValue) {
            intVal = binding.npvInteger.maxValue
            tenthVal = 9
        }
        
        binding.npvInteger.value = intVal
        binding.npvTenth.value = tenthVal
    }

    fun setIntegerRange(isMetric: Boolean) {
        if (view == null) return
        // The top values are therefore 135.9 kg and 299.9 lb.
        if (isMetric) {
            binding.npvInteger.setMinValue(0)
            binding.npvInteger.setMaxValue(135)
        } else {
            binding.npvInteger.setMinValue(0)
            binding.npvInteger.setMaxValue(299)
        }
    }
}
