package com.yandex.metrica.network

/**
 * A url, its method, the body (sent for POST) and the headers.
 */
class Request private constructor(

    val url: String,

    val method: String,

    val body: ByteArray,

    val headers: Map<String, String>

) {

    class Builder(private val url: String) {

        var method: String = "GET"

        /**
         * Empty by default; the body is sent only for POST, so a GET ignores it.
         */
        var body: ByteArray = ByteArray(0)

        private val headers = LinkedHashMap<String, String>()

        /**
         * A repeated key replaces the earlier value; insertion order is kept.
         */
        fun addHeader(key: String, value: String): Builder = apply { headers[key] = value }

        fun build(): Request = Request(url, method, body, headers)

    }

}
