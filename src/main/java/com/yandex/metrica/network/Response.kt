package com.yandex.metrica.network

/**
 * Whether the exchange completed, the status code, body, error body and headers, and the failure,
 * if any.
 */
class Response(

    val isCompleted: Boolean,

    val code: Int,

    val responseData: ByteArray,

    val errorData: ByteArray,

    val headers: Map<String, List<String>>?,

    val exception: Throwable?

) {

    /** A call that failed before anything was sent. */
    constructor(exception: Throwable) : this(false, 0, ByteArray(0), ByteArray(0), null, exception)

}
