/*
 * Fans one BottomSheetBehavior callback out to a list of listeners. Every listener receives slide
 * offsets, while state changes go to the listeners in list order until one returns true, which
 * stops delivery to the rest.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer.bottomsheet

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetCallbacks : BottomSheetBehavior.BottomSheetCallback() {

    val callbacks = mutableListOf<BottomSheetListener>()

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        callbacks.forEach { it.onSlide(slideOffset) }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        for (callback in callbacks) {
            if (callback.onStateChange(newState)) {
                break
            }
        }
    }

}
