package com.yandex.metrica.networktasks.impl

/**
 * 30_000 ms is 30 seconds, used for both the connect and the read timeout.
 */
internal object NetworkUtils {

    /** Connect and read timeout of a network task's request, ms. */
    const val TIMEOUT_MS = 30_000

}
