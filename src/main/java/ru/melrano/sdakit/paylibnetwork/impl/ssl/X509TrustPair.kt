/*
 * Bundles a platform X509 trust manager with its Android extensions wrapper, so both travel
 * together as one value.
 */
package ru.melrano.sdakit.paylibnetwork.impl.ssl

import android.net.http.X509TrustManagerExtensions

import javax.net.ssl.X509TrustManager

internal data class X509TrustPair(
    val trustManager: X509TrustManager,
    val trustExtensions: X509TrustManagerExtensions
)
