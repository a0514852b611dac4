package com.yandex.metrica.network

import com.yandex.metrica.network.impl.HttpCall
import com.yandex.metrica.network.impl.UrlProvider
import javax.net.ssl.SSLSocketFactory

/**
 * Connection settings for the calls it makes: connect and read timeout (ms), the TLS socket
 * factory, use caches, follow redirects (null keeps the connection's default), how many body bytes
 * are read.
 */
class NetworkClient private constructor(

    val connectTimeout: Int?,

    val readTimeout: Int?,

    val sslSocketFactory: SSLSocketFactory?,

    val useCaches: Boolean?,

    val instanceFollowRedirects: Boolean?,

    val maxResponseSize: Int

) {

    fun newCall(request: Request): Call = HttpCall(this, request, UrlProvider())

    class Builder {

        var connectTimeout: Int? = null

        var readTimeout: Int? = null

        var sslSocketFactory: SSLSocketFactory? = null

        // useCaches and instanceFollowRedirects are always null here, so the connection's defaults
        // apply; the body limit is always MAX_BODY_BYTES.
        fun build(): NetworkClient = NetworkClient(connectTimeout, readTimeout, sslSocketFactory, null, null, MAX_BODY_BYTES)

    }

    private companion object {
        /**
         * 1 shl 20 = 1,048,576 bytes (1 MiB).
         */
        const val MAX_BODY_BYTES = 1 shl 20
    }

}
