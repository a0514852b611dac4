/*
 * Forwards a click to the delegate only if at least 300 ms have passed since the last forwarded
 * click, timed by the monotonic elapsed-realtime clock.
 */
package ru.melrano.sdakit.paylibnative.ui.utils.ext

import android.os.SystemClock
import android.view.View

internal class DebouncedClickListener(
    private val delegate: View.OnClickListener
) : View.OnClickListener {

    companion object {
        private const val DEBOUNCE_MS = 300
    }

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // For example, after a click forwarded at 1000 ms, a click at 1250 is dropped and one at
        // 1300 passes; dropped clicks do not restart the window.
        if (now - lastClickTime < DEBOUNCE_MS) return
        lastClickTime = now
        delegate.onClick(v)
    }
}
