/*
 * Lets the user pick a weekday on a picker whose values are Calendar day constants. The picker
 * starts at the "init_day" argument and hands the chosen value to callback.onDaySet() on OK, while
 * Cancel only dismisses. The caller must set callback before OK is pressed.
 */
package com.bridania.pedometer.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.bridania.pedometer.databinding.DialogFirstDayOfWeekBinding

import java.util.Calendar

class FirstDayOfWeekDialog : DialogFragment() {
    lateinit var binding: DialogFirstDayOfWeekBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFirstDayOfWeekBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so every picker value is directly a
        // Calendar day number.
        binding.npvDays.minValue = Calendar.SUNDAY
        binding.npvDays.maxValue = Calendar.SATURDAY

        // Both missing arguments and a missing "init_day" key fall back to Calendar.MONDAY (2).
        val firstDayOfWeek = arguments?.getInt("init_day", Calendar.MONDAY) ?: Calendar.MONDAY
        binding.npvDays.value = firstDayOfWeek

        binding.bCancel.setOnClickListener {
            dismiss()
        }
        binding.bOk.setOnClickListener {
            // Sends the raw picker value, for example 1 when Sunday is selected.
            callback.onDaySet(binding.npvDays.value)
            dismiss()
        }
    }


    lateinit var callback: Callback

    interface Callback {
        fun onDaySet(day: Int)
    }
}
