package com.yandex.metrica.networktasks.impl

/**
 * Whether the thread that runs network tasks is still running; a runner stops between attempts
 * when it is not.
 */
fun interface RootThreadStateSource {

    /**
     * Checked between attempts; false stops the runner before the next host.
     */
    fun isRunning(): Boolean

}
