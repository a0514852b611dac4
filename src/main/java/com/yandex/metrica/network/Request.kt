package com.yandex.metrica.network

/**
 * [a] url, [b] method, [c] body (sent for POST), [d] headers.
 */
class Request private constructor(

    val a: String,

    val b: String,

    val c: ByteArray,

    val d: Map<String, String>

) {

    class Builder(private val url: String) {

        var b: String = "GET"

        var c: ByteArray = ByteArray(0)

        private val headers = LinkedHashMap<String, String>()

        fun addHeader(key: String, value: String): Builder = apply { headers[key] = value }

        fun build(): Request = Request(url, b, c, headers)

    }

}
