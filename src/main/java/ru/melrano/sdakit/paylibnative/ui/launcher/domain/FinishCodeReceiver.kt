package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode

/**
 * Takes the finish code the sheet ends with (from a result screen, or closed by the user) and hands
 * the first one of a payment to the listener.
 */
internal class FinishCodeReceiver {

    @Volatile
    var listener: ((PaylibFinishCode) -> Unit)? = null

    /** A result screen's code; a screen without one reports the result as unknown. */
    fun receive(finishCode: PaylibFinishCode?) = receiveFinishCode(finishCode ?: PaylibFinishCode.RESULT_UNKNOWN)

    fun receiveFinishCode(finishCode: PaylibFinishCode) {
        // The listener is taken and cleared under the lock, so of two concurrent codes only the
        // first is delivered. It is invoked outside the lock.
        val listener = synchronized(this) { listener.also { listener = null } }
        listener?.invoke(finishCode)
    }
}
