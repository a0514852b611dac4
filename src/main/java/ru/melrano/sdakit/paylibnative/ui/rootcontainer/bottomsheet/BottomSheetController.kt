/*
 * Configures a bottom sheet view inside a CoordinatorLayout. It picks a behavior, makes it
 * hideable and skips the collapsed state, attaches listeners, and opens the sheet once the view is
 * laid out. hide does nothing until setupBottomSheet has stored a behavior. onHidden runs when the
 * sheet reaches the hidden state, or at once when hide is called on a sheet that is already
 * hidden.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer.bottomsheet

import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetController(
    private val onHidden: () -> Unit
) {
    private var behavior: BottomSheetBehavior<*>? = null
    private var allowExpand = true

    fun setupBottomSheet(
        bottomSheetView: View,
        peekHeight: Int?,
        expandable: Boolean,
        fitToContentsFlag: Boolean,
        expanded: Boolean
    ) {
        // The view's layout params must be CoordinatorLayout params, otherwise this cast throws.
        val layoutParams = bottomSheetView.layoutParams as CoordinatorLayout.LayoutParams

        @Suppress("UNCHECKED_CAST")
        val sheetBehavior: BottomSheetBehavior<View> = if (expanded) {
            BottomSheetWithHandleBehavior<ViewGroup>()
        } else {
            layoutParams.behavior as? BottomSheetBehavior<View> ?: BottomSheetBehavior()
        } as BottomSheetBehavior<View>

        layoutParams.behavior = sheetBehavior
        behavior = sheetBehavior

        sheetBehavior.isHideable = true
        sheetBehavior.skipCollapsed = true
        // peekHeight is a dimension resource id, resolved here to pixels.
        peekHeight?.let {
            sheetBehavior.peekHeight =
                bottomSheetView.resources.getDimensionPixelSize(
                    peekHeight
                )
        }

        val bottomSheetCallbacks = BottomSheetCallbacks()
        val stateCallbacks = bottomSheetCallbacks.callbacks

        // The slide listener is added ahead of the state listener. Because delivery stops at the
        // first listener returning true, the slide listener could keep a state change from
        // reaching the state listener.
        if (expanded) {
            stateCallbacks.add(BottomSheetSlideListener(sheetBehavior, bottomSheetView, expandable))
        }

        stateCallbacks.add(BottomSheetStateListener())
        sheetBehavior.addBottomSheetCallback(bottomSheetCallbacks)

        // Setting the state before layout would act on unknown sizes, so an unlaid view waits for
        // its first layout change, and the listener removes itself so it runs once. Half-expanded
        // is chosen only when expanded is true and fit-to-contents is off in both the flag and the
        // behavior. For example, expanded=true, flag=false and behavior isFitToContents=false give
        // STATE_HALF_EXPANDED; any other combination gives STATE_EXPANDED.
        if (ViewCompat.isLaidOut(bottomSheetView) &&
            !bottomSheetView.isLayoutRequested
        ) {
            sheetBehavior.state = if (expanded && !fitToContentsFlag && !sheetBehavior.isFitToContents) {
                BottomSheetBehavior.STATE_HALF_EXPANDED
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
        } else {
            bottomSheetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    sheetBehavior.state =
                        if (expanded && !fitToContentsFlag && !sheetBehavior.isFitToContents) {
                            BottomSheetBehavior.STATE_HALF_EXPANDED
                        } else {
                            BottomSheetBehavior.STATE_EXPANDED
                        }
                }
            })
        }

        // Assigning the params back makes the view request a layout with the new behavior
        // attached.
        bottomSheetView.layoutParams = layoutParams
    }

    fun hide() {
        behavior?.let { bh ->
            if (bh.state == BottomSheetBehavior.STATE_HIDDEN) {
                onHidden()
            } else {
                // Hideable is set again before hiding, so that hiding works even if it was turned
                // off after setup.
                bh.isHideable = true
                bh.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    private inner class BottomSheetStateListener : BottomSheetListener {

        override fun onSlide(slideOffset: Float) = Unit

        override fun onStateChange(newState: Int): Boolean {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    onHidden()
                }

                // While allowExpand is false, any drag forces the sheet back to expanded.
                BottomSheetBehavior.STATE_DRAGGING -> {
                    if (!allowExpand) {
                        this@BottomSheetController.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            // Always returns false so that any later listener still receives the state change.
            return false
        }

    }
}
