package ru.melrano.sdakit.paylibplatform.api.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the SDK runs its work on.
 */
public interface CoroutineDispatchers {
    /**
     * Work is dispatched through these instead of fixed dispatchers, so an implementation can swap
     * them.
     */
    public val default: CoroutineDispatcher
    public val io: CoroutineDispatcher
}
