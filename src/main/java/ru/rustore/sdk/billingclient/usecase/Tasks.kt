package ru.rustore.sdk.billingclient.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.rustore.sdk.core.tasks.Task

/** Runs the blocking [block] off the caller's thread; the task completes there with its result. */
internal fun <T> runTask(block: () -> T): Task<T> {
    val task = Task<T>()
    // Each call gets a new scope with no job kept, so the work can't be cancelled and outlives its
    // caller.
    CoroutineScope(Dispatchers.IO).launch {
        val result = try {
            block()
        } catch (e: Throwable) {
            // Throwable is caught, errors included, so the task always completes, and setResult is
            // skipped after a failure.
            task.setException(e)
            return@launch
        }
        task.setResult(result)
    }
    return task
}
