/*
 * Shows a help screen in a dialog with a see-through window background, closed by its Done button.
 */
package com.bridania.pedometer.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bridania.pedometer.databinding.DialogHelpBinding

class HelpDialog : DialogFragment() {

    lateinit var binding: DialogHelpBinding


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = DialogHelpBinding.inflate(inflater, container, false)


        // A NullPointerException from this call is caught and ignored, so the inflated layout is
        // still returned.
        try {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
        }

        return binding.root
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.bDone.setOnClickListener {
            dismiss()
        }
    }
}
