package ru.melrano.sdakit.paylibdomain.api.entity

/**
 * State of an asynchronous request: not started, running, its result or its failure.
 */
public sealed class AsyncState<out T> {

    public object None : AsyncState<Nothing>()

    public object Loading : AsyncState<Nothing>()

    /**
     * content and data only alias value; Error.throwable likewise aliases error.
     */
    public data class Content<out T>(val value: T) : AsyncState<T>() {
        val content: T get() = value
        val data: T get() = value
    }

    public data class Error(val error: Throwable?) : AsyncState<Nothing>() {
        val throwable: Throwable? get() = error
    }
}
