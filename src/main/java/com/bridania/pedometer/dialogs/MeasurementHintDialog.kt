/*
 * Shows a measuring hint picture in a dialog with a see-through background and a close button.
 * onCreate reads the "is_male" argument before onViewCreated uses it to choose the male or female
 * image.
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
import com.bridania.pedometer.databinding.DialogMeasurementHintBinding

class MeasurementHintDialog : DialogFragment() {
    /**
     * Stays false when no arguments are supplied, so the female image is the default.
     */
    var isMale = false
    lateinit var binding: DialogMeasurementHintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing "is_male" key in a present bundle also reads as false.
            isMale = requireArguments().getBoolean("is_male")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMeasurementHintBinding.inflate(inflater, container, false)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ibClose.setOnClickListener {
            dismiss()
        }
        // isMale is final here because onCreate has already run.
        val image = if (isMale) R.drawable.measure_male else R.drawable.measure_female
        binding.ivMeasurementHint.setImageResource(image)
    }
}
