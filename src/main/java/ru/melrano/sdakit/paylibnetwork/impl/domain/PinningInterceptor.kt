/*
 * Builds one CertificatePinner from the pin list when constructed. For each request, it checks the
 * connection's peer certificates against the pins for the request's host before the request
 * proceeds. A failed check is logged through the session logger and then rethrown.
 */
package ru.melrano.sdakit.paylibnetwork.impl.domain

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.Response
import ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning.CertificatePin
import ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning.PinnedCertificates

/**
 * A network interceptor that refuses a connection to a pinned host whose certificate chain holds
 * none of the host's pins (SSLPeerUnverifiedException); hosts without pins pass.
 */
public class PinningInterceptor(pins: List<CertificatePin>, private val session: NetworkSession) : Interceptor {

    public constructor(certificates: PinnedCertificates, session: NetworkSession) : this(certificates.pins, session)

    /**
     * Several pins under one host pattern all count, and the check passes if any one of them
     * matches.
     */
    private val pinner = CertificatePinner.Builder()
        .apply { pins.forEach { add(it.hostPattern, it.pin) } }
        .build()

    override fun intercept(chain: Interceptor.Chain): Response {
        val host = chain.request().url.host
        // A cleartext connection has no handshake, and an application interceptor gets no
        // connection, so in both cases the check is skipped.
        val handshake = chain.connection()?.handshake()
        if (handshake != null) {
            try {
                pinner.check(host, handshake.peerCertificates)
            } catch (e: javax.net.ssl.SSLPeerUnverifiedException) {
                session.logger.e { "certificate pin check failed for $host" }
                throw e
            }
        }
        return chain.proceed(chain.request())
    }
}
