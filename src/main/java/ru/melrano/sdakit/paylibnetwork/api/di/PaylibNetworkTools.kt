package ru.melrano.sdakit.paylibnetwork.api.di

import okhttp3.OkHttpClient
import ru.melrano.sdakit.paylibnetwork.api.domain.WebViewCertificateVerifier

/**
 * What the network security module hands to the others: an HTTP client that checks certificate
 * pins, and the certificate check for web pages.
 */
public interface PaylibNetworkTools {
    /**
     * SecureHttpClientFactory builds such a client with PinningInterceptor as its network
     * interceptor.
     */
    public val secureHttpClient: OkHttpClient
    public val webViewCertificateVerifier: WebViewCertificateVerifier
}
