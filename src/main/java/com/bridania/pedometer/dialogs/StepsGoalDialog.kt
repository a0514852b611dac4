/*
 * Shows an input prefilled with the stored steps goal; OK parses the text as an integer, passes it
 * to the callback and closes the dialog, while Cancel only closes it.
 */
package com.bridania.pedometer.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.pedometer.nogps.R
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.databinding.DialogNormBinding

class StepsGoalDialog : DialogFragment() {

    interface Callback {
        fun onStepsGoalSet(steps: Int)
    }

    lateinit var binding: DialogNormBinding
    /**
     * This is lateinit with no default, so it must be assigned before OK is tapped.
     */
    lateinit var callback: Callback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNormBinding.bind(inflater.inflate(R.layout.dialog_norm, container, false))
        // Clears the window background so that only the inflated layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set initial value
        binding.etNorm.setText(prefs.stepsGoal.toString())
        // Posted to run after the current UI pass, so the cursor lands after the last digit of the
        // prefilled goal, at position 5 for "10000".
        binding.etNorm.post { binding.etNorm.setSelection(binding.etNorm.length()) }

        binding.bOk.setOnClickListener {
            // Empty text, non-digit text or a number outside the Int range throws; the toast is
            // shown and the dialog stays open without calling the callback.
            val steps = try {
                binding.etNorm.text.toString().toInt()
            } catch (ex: NumberFormatException) {
                Toast.makeText(activity, getString(R.string.invalid_number), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            callback.onStepsGoalSet(steps)
            dismiss()
        }
        
        binding.bCancel.setOnClickListener { dismiss() }
    }
}
