/*
 * Wraps the platform's default X509 trust manager so TLS checks use the system trust store,
 * forwarding every check and the issuer list to it.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.data.okhttp

import android.annotation.SuppressLint

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@SuppressLint("CustomX509TrustManager")
internal class PlatformX509TrustManager : X509TrustManager {

    /**
     * Built lazily, so the trust store loads on first use rather than at construction.
     */
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system default trust store.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory yields no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(certificates: Array<out X509Certificate>?, authType: String?) {
        platformTrustManager.checkClientTrusted(certificates, authType)
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(certificates: Array<out X509Certificate>?, authType: String?) {
        // The platform manager throws CertificateException for an untrusted chain, which fails the
        // handshake.
        platformTrustManager.checkServerTrusted(certificates, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
}
