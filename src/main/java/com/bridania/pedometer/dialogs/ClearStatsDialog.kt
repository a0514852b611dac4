/*
 * Shows a confirmation dialog with a transparent window background. OK calls
 * callback.onClearStats() and then dismisses the dialog, while Cancel only dismisses it. The
 * callback is lateinit, so the caller has to assign it before OK can be pressed.
 */
package com.bridania.pedometer.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.bridania.pedometer.databinding.DialogClearStatsBinding

/**
 * Confirmation dialog, which asks if you are sure to clear the statistics
 */
class ClearStatsDialog : DialogFragment() {
    lateinit var binding: DialogClearStatsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogClearStatsBinding.inflate(inflater, container, false)
        // Clearing the window background leaves only the inflated layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.bCancel.setOnClickListener {
            dismiss()
        }
        binding.bOk.setOnClickListener {
            // The callback runs before dismiss(). If callback was never assigned, this throws
            // UninitializedPropertyAccessException.
            callback.onClearStats()
            dismiss()
        }
    }

    lateinit var callback: Callback

    interface Callback {
        fun onClearStats()
    }
}
