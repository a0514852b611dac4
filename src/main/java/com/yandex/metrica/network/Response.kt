package com.yandex.metrica.network

/**
 * [a] whether the exchange completed, [b] status code, [c] body, [d] error body, [e_3] headers,
 * [f] the failure, if any.
 */
class Response(

    val a: Boolean,

    val b: Int,

    val c: ByteArray,

    val d: ByteArray,

    val e_3: Map<String, List<String>>?,

    val f: Throwable?

) {

    /** A call that failed before anything was sent. */
    constructor(exception: Throwable) : this(false, 0, ByteArray(0), ByteArray(0), null, exception)

}
