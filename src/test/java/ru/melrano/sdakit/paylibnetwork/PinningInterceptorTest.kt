/*
 * Checks that PinningInterceptor, used as an OkHttp network interceptor, refuses or accepts a TLS
 * connection according to the server's key. Each call trusts only the generated certificate and
 * resolves every host to loopback, so the handshake succeeds under the pinned name and only the
 * pin list decides the result.
 */
package ru.melrano.sdakit.paylibnetwork

import android.app.Application
import java.net.InetAddress
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingComponent
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingDependencies
import ru.melrano.sdakit.paylibnetwork.impl.domain.NetworkDependenciesImpl
import ru.melrano.sdakit.paylibnetwork.impl.domain.NetworkSession
import ru.melrano.sdakit.paylibnetwork.impl.domain.PinningInterceptor
import ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning.HostPin
import ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning.PinnedCertificates

/**
 * Certificate pinning over TLS to a loopback server that holds a certificate for a pinned host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinningInterceptorTest {

    private val host = "api.primary.example"
    /**
     * A new key pair is generated for each test instance, so no fixed pin can match it; the
     * subject alternative name lets hostname verification pass for host.
     */
    private val certificate = HeldCertificate.Builder().addSubjectAlternativeName(host).build()
    private val server = MockWebServer().apply {
        // The server presents the held certificate; false keeps it from acting as a tunnel proxy.
        useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        start()
    }
    private val session = NetworkSession(
        NetworkDependenciesImpl(
            RuntimeEnvironment.getApplication(),
            PaylibLoggingComponent(object : PaylibLoggingDependencies {
                override val externalPaylibLoggerFactory = null
            }).loggerFactory
        )
    )

    @After
    fun tearDown() = server.shutdown()

    /** A client that trusts the test certificate and reaches the pinned host on loopback. */
    private fun get(interceptor: PinningInterceptor): Int {
        val trust = HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()
        // Every name resolves to loopback, so the URL keeps the pinned host name, which the
        // handshake and the interceptor see, while reaching the local server.
        val client = OkHttpClient.Builder()
            .sslSocketFactory(trust.sslSocketFactory(), trust.trustManager)
            .dns(object : Dns { override fun lookup(hostname: String) = listOf(InetAddress.getLoopbackAddress()) })
            .addNetworkInterceptor(interceptor)
            .build()
        server.enqueue(MockResponse().setBody("ok"))
        // One response is queued per call; use closes the response once its code is read.
        return client.newCall(Request.Builder().url("https://$host:${server.port}/").build()).execute().use { it.code }
    }

    /**
     * Passes only if the call throws SSLPeerUnverifiedException, so the default PinnedCertificates
     * must not accept this generated key for the host.
     */
    @Test(expected = SSLPeerUnverifiedException::class)
    fun pinnedHostWithAnotherKeyIsRefused() {
        get(PinningInterceptor(PinnedCertificates(), session))
    }

    @Test
    fun pinnedHostWithMatchingKeyIsAccepted() {
        // Base64 of the SHA-256 of the DER-encoded public key info, the usual pin-sha256 form; the
        // test needs the pattern to cover api.primary.example for the queued 200 to come back.
        val keyHash = certificate.certificate.publicKey.encoded.toByteString().sha256().base64()
        assertEquals(200, get(PinningInterceptor(listOf(HostPin("**.primary.example", keyHash)), session)))
    }
}
