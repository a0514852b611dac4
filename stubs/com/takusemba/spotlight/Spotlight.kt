// Stand-in for the spotlight tour library: start() lays a dimmed overlay over the activity with a
// clear circle around each target in turn and its title beside it; a tap moves to the next target
// and, after the last, removes the overlay.
package com.takusemba.spotlight

import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat

/**
 * setAnimation ignores its interpolator and the value given to setDuration is never read, so
 * nothing animates, where the library animates the spotlight over that duration with that
 * interpolator.
 */
class SimpleTarget private constructor(
    val point: View?, val radius: Float, val title: String, val description: String,
    val listener: OnTargetStateChangedListener<SimpleTarget>?
) {
    class Builder(private val context: Context) {
        private var point: View? = null
        private var radius = 100f
        private var title = ""
        private var description = ""
        private var listener: OnTargetStateChangedListener<SimpleTarget>? = null
        fun setPoint(view: View) = apply { point = view }
        fun setRadius(radius: Float) = apply { this.radius = radius }
        fun setTitle(title: String) = apply { this.title = title }
        fun setDescription(description: String) = apply { this.description = description }
        fun setListener(listener: OnTargetStateChangedListener<SimpleTarget>) = apply { this.listener = listener }
        fun build() = SimpleTarget(point, radius, title, description, listener)
    }
}

class Spotlight(private val activity: Activity) {
    private var targets: List<SimpleTarget> = emptyList()
    private var overlayColor = 0xB3000000.toInt()
    private var closedOnTouchedOutside = false
    private var onStarted: () -> Unit = {}
    private var onEnded: () -> Unit = {}
    private var duration = 0L

    fun setTargets(vararg targets: SimpleTarget) = apply { this.targets = targets.toList() }
    fun setOverlayColor(color: Int) = apply { overlayColor = color }
    fun setBackgroundColorRes(colorRes: Int) = apply { overlayColor = ContextCompat.getColor(activity, colorRes) }
    fun setDuration(duration: Long) = apply { this.duration = duration }
    fun setAnimation(animation: TimeInterpolator) = this
    fun setClosedOnTouchedOutside(closed: Boolean) = apply { closedOnTouchedOutside = closed }
    fun setOnSpotlightStartedListener(listener: () -> Unit) = apply { onStarted = listener }
    fun setOnSpotlightEndedListener(listener: () -> Unit) = apply { onEnded = listener }

    fun start() {
        val root = activity.window.decorView as ViewGroup
        val overlay = Overlay(activity)
        root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay.setOnClickListener {
            if (closedOnTouchedOutside) {
                overlay.target?.let { it.listener?.onEnded(it) }
                if (overlay.index + 1 < targets.size) overlay.show(overlay.index + 1) else {
                    root.removeView(overlay)
                    onEnded()
                }
            }
        }
        onStarted()
        overlay.show(0)
    }

    private inner class Overlay(context: Context) : View(context) {
        var index = 0
        val target get() = targets.getOrNull(index)
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 48f }

        init {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        fun show(index: Int) {
            this.index = index
            target?.let { it.listener?.onStarted(it) }
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(overlayColor)
            val target = target ?: return
            val location = IntArray(2)
            target.point?.getLocationInWindow(location)
            val cx = location[0] + (target.point?.width ?: 0) / 2f
            val cy = location[1] + (target.point?.height ?: 0) / 2f
            canvas.drawCircle(cx, cy, target.radius, clear)
            val y = if (cy > height / 2) cy - target.radius - text.textSize else cy + target.radius + text.textSize * 2
            canvas.drawText(target.title, text.textSize, y, text)
            canvas.drawText(target.description, text.textSize, y + text.textSize * 1.5f, text)
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = Spotlight(activity)
    }
}
