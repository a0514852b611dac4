package ru.rustore.sdk.core.tasks

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The result of an asynchronous SDK call, completed once by its producer with [setResult] or
 * [setException]. Listeners added before or after completion are each told once, on the thread
 * that completes the task or, when it is already complete, on the thread that adds them.
 */
class Task<T> {
    private var completed = false
    private var result: T? = null
    private var error: Throwable? = null
    private val successListeners = ArrayList<OnSuccessListener<T>>()
    private val failureListeners = ArrayList<OnFailureListener>()

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        // Reading completed and queueing happen under one lock, so a listener is either queued for
        // the completer or called here, never both and never neither.
        val done = synchronized(this) { completed.also { if (!it) successListeners.add(listener) } }
        @Suppress("UNCHECKED_CAST")
        if (done && error == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        val done = synchronized(this) { completed.also { if (!it) failureListeners.add(listener) } }
        if (done) error?.let { listener.onFailure(it) }
        return this
    }

    fun setResult(value: T) {
        val listeners = synchronized(this) {
            // A second completion throws IllegalStateException and leaves the first outcome in
            // place.
            check(!completed) { "Task already completed" }
            result = value
            completed = true
            // Listeners are copied under the lock and called outside it, so a slow listener does
            // not hold other threads off the task.
            successListeners.toList()
        }
        listeners.forEach { it.onSuccess(value) }
    }

    fun setException(throwable: Throwable) {
        val listeners = synchronized(this) {
            check(!completed) { "Task already completed" }
            error = throwable
            completed = true
            failureListeners.toList()
        }
        listeners.forEach { it.onFailure(throwable) }
    }

    /** Suspends until the task completes, then returns its result or throws its error. */
    suspend fun await(): T = suspendCancellableCoroutine { continuation ->
        addOnSuccessListener { continuation.resume(it) }
        // Only one of the two listeners ever fires, so the continuation is resumed once.
        addOnFailureListener { continuation.resumeWithException(it) }
    }
}
