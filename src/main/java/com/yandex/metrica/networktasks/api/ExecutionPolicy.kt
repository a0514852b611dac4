package com.yandex.metrica.networktasks.api

/** Whether a network task may run now (for example, whether a network is connected). */
fun interface ExecutionPolicy {

    fun canBeExecuted(): Boolean

}

/** When a network task may be tried again; told how each host and each run ended. */
interface RetryPolicy {

    fun canBeExecuted(config: RetryPolicyConfig): Boolean

    /**
     * Called after each host's attempt; onAllHostsAttemptsFinished follows once the run over all
     * hosts ends.
     */
    fun onHostAttemptFinished(success: Boolean)

    fun onAllHostsAttemptsFinished(success: Boolean)

}

/** The task's own retry settings, handed to its [RetryPolicy]. */
open class RetryPolicyConfig
