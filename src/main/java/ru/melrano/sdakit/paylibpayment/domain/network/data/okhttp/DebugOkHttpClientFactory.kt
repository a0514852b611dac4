package ru.melrano.sdakit.paylibpayment.domain.network.data.okhttp

import javax.net.ssl.SSLContext
import okhttp3.OkHttpClient

/**
 * Builds the client used without certificate pinning: it checks certificates with the platform's
 * trust store only.
 */
internal class DebugOkHttpClientFactory {
    fun create(): OkHttpClient {
        val trustManager = PlatformX509TrustManager()
        val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        return OkHttpClient.Builder().sslSocketFactory(sslContext.socketFactory, trustManager).build()
    }
}
