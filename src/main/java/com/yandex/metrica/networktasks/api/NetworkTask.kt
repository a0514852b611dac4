package com.yandex.metrica.networktasks.api

/**
 * A request to send to the first of several hosts that answers, handed to NetworkTaskRunner:
 * [c] may it run at all, [d] the retry policy, [e] the task that forms and reads the request,
 * [g] the User-Agent header.
 */
class NetworkTask(

    val c: ExecutionPolicy,

    val d: RetryPolicy,

    val e: UnderlyingNetworkTask,

    val g: String

) {

    enum class Method { GET, POST }

    /**
     * The state: 1 new, 3 created, 4 sending to a host, 5 succeeded, 6 failed, 7 not to be run.
     * It only moves forward, except that a failed attempt may go on to the next host (6 to 4).
     */
    @Volatile
    var a: Int = 1

    /** Moves to [state] when the current state allows it. */
    @Synchronized
    fun `a$enumunboxing$`(state: Int): Boolean {
        if (!canMoveTo(state)) return false
        a = state
        return true
    }

    /** Whether both states may follow the current one; the caller then sets [a] itself. */
    @Synchronized
    fun `a$enumunboxing$`(first: Int, second: Int): Boolean = canMoveTo(first) && canMoveTo(second)

    private fun canMoveTo(state: Int) = state > a || (a == 6 && state == 4)

    /** Whether a host is left after the current one. */
    fun shouldTryNextHost(): Boolean = e.fullUrlFormer.let { it.b + 1 < it.a.size }

}
