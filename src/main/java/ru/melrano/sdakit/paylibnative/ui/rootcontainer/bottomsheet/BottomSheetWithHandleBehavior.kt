/*
 * A BottomSheetBehavior that moves the sheet only for touches that start on a handle view, and
 * that ignores nested scrolling from the sheet's content. On ACTION_DOWN it records whether the
 * touch hit a handle. Interception and touch handling are passed to the base behavior only while
 * that flag is set, and ACTION_UP clears it.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer.bottomsheet

import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pedometer.nogps.R

import kotlin.math.roundToInt

internal class BottomSheetWithHandleBehavior<V : ViewGroup> :
    BottomSheetBehavior<V>() {

    private var handleTouched = false

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val touchPoint =
                Point(event.rawX.roundToInt(), event.rawY.roundToInt())

            val handle =
                child.findViewById<View>(R.id.bottom_sheet_handle)
            val defaultHandle =
                child.findViewById<View>(R.id.bottom_sheet_default_handle)

            // When bottom_sheet_handle exists, the targets are that handle plus the default handle
            // if present. Without it, the default handle is ignored and the whole child is the
            // target, so a touch anywhere on the sheet can drag it.
            val anchors = handle?.let {
                arrayOf(handle, defaultHandle).filterNotNull()
            } ?: listOf(child)

            // Each target's screen rectangle comes from its on-screen position and size, matching
            // the raw screen coordinates of the touch. For example, a handle at y=1200 with height
            // 48 covers rawY 1200 to 1247, so a touch at 1210 sets the flag.
            handleTouched = anchors.map {
                val rect = Rect()
                val viewLocationArray = intArrayOf(0, 0)
                it.getLocationOnScreen(viewLocationArray)
                rect.left = viewLocationArray[0]
                rect.top = viewLocationArray[1]
                rect.right = rect.left + it.width
                rect.bottom = rect.top + it.height
                rect
            }.any { it.contains(touchPoint.x, touchPoint.y) }
        }
        if (event.action == MotionEvent.ACTION_UP) {
            handleTouched = false
        }
        // Because of short-circuiting, the base behavior never sees a gesture that did not start
        // on a handle.
        return handleTouched && super.onInterceptTouchEvent(parent, child, event)
    }

    // Nested scrolling of the content never moves the sheet.
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = false

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean = false

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) = Unit

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) = Unit

    /**
     * Touches from gestures that did not start on a handle return false without reaching the base
     * behavior's dragging logic.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        handleTouched && super.onTouchEvent(parent, child, event)
}
