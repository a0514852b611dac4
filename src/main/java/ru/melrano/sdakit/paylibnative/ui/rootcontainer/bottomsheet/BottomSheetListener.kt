/*
 * Receives slides and state changes; a true result from onStateChange stops later listeners.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer.bottomsheet

internal interface BottomSheetListener {

    fun onStateChange(newState: Int): Boolean

    fun onSlide(slideOffset: Float)

}
