/*
 * Base for bottom sheet dialogs that applies a given style resource on creation; the no-argument
 * constructor falls back to the paylib_design_bottom_dialog style.
 */
package ru.melrano.sdakit.paylibdesign.dialogs

import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pedometer.nogps.R

/**
 * Base Bottom Dialog Fragment.
 * Used to apply default style (paylib_design_bottom_dialog)
 */
public abstract class PaylibBottomDialogFragment(
    @StyleRes private val style: Int,
) : BottomSheetDialogFragment() {

    public constructor() : this(R.style.paylib_design_bottom_dialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the style reaches it.
        setStyle(DialogFragment.STYLE_NORMAL, style)
    }
}
