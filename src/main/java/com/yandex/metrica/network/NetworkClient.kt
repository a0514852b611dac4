package com.yandex.metrica.network

import com.yandex.metrica.network.impl.HttpCall
import com.yandex.metrica.network.impl.UrlProvider
import javax.net.ssl.SSLSocketFactory

/**
 * Connection settings for the calls it makes: [a] connect and [b] read timeout (ms), [c] the TLS
 * socket factory, [d] use caches, [e] follow redirects (null keeps the connection's default), [f]
 * how many body bytes are read.
 */
class NetworkClient private constructor(

    val a: Int?,

    val b: Int?,

    val c: SSLSocketFactory?,

    val d: Boolean?,

    val e: Boolean?,

    val f: Int

) {

    fun newCall(request: Request): Call = HttpCall(this, request, UrlProvider())

    class Builder {

        var a: Int? = null

        var b: Int? = null

        var c: SSLSocketFactory? = null

        fun build(): NetworkClient = NetworkClient(a, b, c, null, null, MAX_BODY_BYTES)

    }

    private companion object {
        const val MAX_BODY_BYTES = 1 shl 20
    }

}
