package com.yandex.metrica.networktasks.api

/**
 * A request to send to the first of several hosts that answers, handed to NetworkTaskRunner:
 * may it run at all, the retry policy, the task that forms and reads the request, and the
 * User-Agent header.
 */
class NetworkTask(

    val executionPolicy: ExecutionPolicy,

    val retryPolicy: RetryPolicy,

    val underlyingTask: UnderlyingNetworkTask,

    val userAgent: String

) {

    enum class Method { GET, POST }

    /**
     * The state: 1 new, 3 created, 4 sending to a host, 5 succeeded, 6 failed, 7 not to be run.
     * It only moves forward, except that a failed attempt may go on to the next host (6 to 4).
     */
    @Volatile
    var state: Int = 1

    /** Moves to [state] when the current state allows it. */
    @Synchronized
    fun moveTo(state: Int): Boolean {
        // Check and set happen under one lock, so two threads can't both make the same move.
        if (!canMoveTo(state)) return false
        this.state = state
        return true
    }

    /** Whether both states may follow the current one; the caller then sets [state] itself. */
    @Synchronized
    fun canMoveToBoth(first: Int, second: Int): Boolean = canMoveTo(first) && canMoveTo(second)

    /**
     * Only forward moves, plus 6 to 4 for the next host: from 4, 5 or 6 is allowed but not 4
     * again; from 6, both 4 and 7 are.
     */
    private fun canMoveTo(state: Int) = state > this.state || (this.state == 6 && state == 4)

    /** Whether a host is left after the current one. */
    fun shouldTryNextHost(): Boolean = underlyingTask.fullUrlFormer.let { it.hostIndex + 1 < it.hosts.size }

}
