package ru.melrano.sdakit.paylibnative.ui.core.longpolling

/**
 * Long polling of the payment status: the backend's wait (seconds) for the first and the next
 * checks, and how many times a check is repeated.
 */
data class LongPollingParams(
    val firstDelay: Long,
    val nextDelay: Long,
    val retriesCount: Int
)
