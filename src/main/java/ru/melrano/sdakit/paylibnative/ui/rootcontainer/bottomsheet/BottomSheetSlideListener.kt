package ru.melrano.sdakit.paylibnative.ui.rootcontainer.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Keeps a sheet that may not expand at half height: an expansion goes back to half expanded. */
internal class BottomSheetSlideListener(
    private val behavior: BottomSheetBehavior<View>,
    private val bottomSheetView: View,
    private val expandable: Boolean
) : BottomSheetListener {

    /**
     * Returns true only when it overrode the state. A sheet that fits its contents has no
     * half-expanded state, so it is left alone.
     */
    override fun onStateChange(newState: Int): Boolean {
        if (expandable || newState != BottomSheetBehavior.STATE_EXPANDED || behavior.isFitToContents) return false
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        return true
    }

    override fun onSlide(slideOffset: Float) = Unit
}
