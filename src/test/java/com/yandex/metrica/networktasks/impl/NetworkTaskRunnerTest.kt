/*
 * Runs a network task against a local HTTPS MockWebServer and records, in order, each callback
 * that the task and its retry policy receive. The runner walks the task's host list until a
 * response succeeds, telling the policy after each host and once at the end. The line, body and
 * headers of the last request show what was sent. A second test shows that a task whose run
 * condition is false makes no request and only gets onShouldNotExecute.
 */
package com.yandex.metrica.networktasks.impl

import android.app.Application
import com.yandex.metrica.networktasks.api.ConfigProvider
import com.yandex.metrica.networktasks.api.FullUrlFormer
import com.yandex.metrica.networktasks.api.NetworkTask
import com.yandex.metrica.networktasks.api.RequestDataHolder
import com.yandex.metrica.networktasks.api.ResponseDataHolder
import com.yandex.metrica.networktasks.api.RetryPolicy
import com.yandex.metrica.networktasks.api.RetryPolicyConfig
import com.yandex.metrica.networktasks.api.UnderlyingNetworkTask
import java.net.InetAddress
import java.net.ServerSocket
import javax.net.ssl.SSLSocketFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class NetworkTaskRunnerTest {

    /**
     * One self-signed localhost certificate serves as the server's identity and as the client's
     * only trusted root, so TLS succeeds without system roots.
     */
    private val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
    private val tls = HandshakeCertificates.Builder()
        .heldCertificate(certificate).addTrustedCertificate(certificate.certificate).build()
    /**
     * The false argument turns off tunnel-proxy mode.
     */
    private val server = MockWebServer().apply { useHttps(tls.sslSocketFactory(), false) }
    private val policy = Policy()

    @After
    fun stop() = server.shutdown()

    @Test
    fun triesNextHostUntilOneAnswersAndHandsTheAnswerToTheTask() {
        // Responses are served in order: 500 first, then 200 with the body ok.
        server.enqueue(MockResponse().setResponseCode(500).setBody("busy"))
        server.enqueue(MockResponse().setBody("ok"))
        server.start()
        // Binds a free loopback port and closes it at once, so a connection to it is refused.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // http hosts are sent over https; the first refuses the connection, the second answers 500.
        val task = Task(
            listOf("http://localhost:$closedPort/a", "https://localhost:${server.port}/b", "http://localhost:${server.port}/c"),
            tls.sslSocketFactory()
        )

        // Both lambdas return true, and run is called directly, so the whole host loop finishes
        // before the assertions.
        NetworkTaskFactory.create(NetworkTask({ true }, policy, task, "pedometer"), { true }).run()

        // Host a fails to connect; host b answers 500, which onRequestComplete reports with null
        // data even though the server sent busy; host c answers 200, which ends the loop.
        assertEquals(
            listOf("error ConnectException", "complete 500 null", "post false", "complete 200 ok", "post true"),
            task.events
        )
        // One entry for each of the hosts a, b and c, then the overall outcome.
        assertEquals(listOf(false, false, true, true), policy.attempts)
        // The first request that reaches the server is b's, with the day parameter from the config
        // added.
        assertEquals("/b?day=1", server.takeRequest().path)
        val last = server.takeRequest()
        // The method and body come from requestDataHolder.
        assertEquals("POST /c?day=1 HTTP/1.1", last.requestLine)
        assertEquals("42", last.body.readUtf8())
        // User-Agent is the name given to NetworkTask, a list header is joined with commas, and
        // sendTimestamp 2000 is sent as 2.
        assertEquals(listOf("pedometer", "a,b", "2", "180"),
            listOf("User-Agent", "X-Tags", "Send-Timestamp", "Send-Timezone").map { last.getHeader(it) })
    }

    @Test
    fun taskThatMayNotRunSendsNothing() {
        // A null socket factory and a URL with no server are enough here, because the false
        // condition stops the task before any request.
        val task = Task(listOf("http://localhost/"), null)
        NetworkTaskFactory.create(NetworkTask({ false }, policy, task, "pedometer"), { true }).run()
        assertEquals(listOf("not executed"), task.events)
    }

    /**
     * Allows every run and records each host's outcome, then the overall one.
     */
    private class Policy : RetryPolicy {
        val attempts = mutableListOf<Boolean>()
        override fun canBeExecuted(config: RetryPolicyConfig) = true
        override fun onHostAttemptFinished(success: Boolean) { attempts += success }
        override fun onAllHostsAttemptsFinished(success: Boolean) { attempts += success }
    }

    private class Task(hosts: List<String>, override val sslSocketFactory: SSLSocketFactory?) : UnderlyingNetworkTask {
        val events = mutableListOf<String>()
        /**
         * Adds the config's value as the day query parameter to each host URL.
         */
        override val fullUrlFormer = FullUrlFormer(
            hosts,
            { builder, config -> builder.appendQueryParameter("day", config.toString()) },
            object : ConfigProvider { override val config = 1 }
        )
        override val requestDataHolder = RequestDataHolder().apply {
            method = NetworkTask.Method.POST
            headers["X-Tags"] = listOf("a", "b")
            postData = "42".toByteArray()
            sendTimestamp = 2_000L
            sendTimezone = 180
        }
        /**
         * The lambda accepts only code 200.
         */
        override val responseDataHolder = ResponseDataHolder { it == 200 }
        override val retryPolicyConfig = RetryPolicyConfig()
        override fun description() = "steps upload"
        override fun onCreateTask() = true
        override fun onPerformRequest() {}
        /**
         * Records the code and body, and returns true only for 200; that result is what
         * onPostRequestComplete receives next.
         */
        override fun onRequestComplete(): Boolean {
            events += "complete ${responseDataHolder.responseCode} ${responseDataHolder.responseData?.let { String(it) }}"
            return responseDataHolder.responseCode == 200
        }
        override fun onPostRequestComplete(success: Boolean) { events += "post $success" }
        override fun onRequestError(error: Throwable?) { events += "error ${error?.javaClass?.simpleName}" }
        override fun onShouldNotExecute() { events += "not executed" }
    }
}
