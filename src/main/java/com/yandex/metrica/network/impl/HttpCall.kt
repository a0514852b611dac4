/*
 * Runs one HTTP request over an HTTPS connection and packs the outcome into a Response instead of
 * throwing. execute opens the connection through UrlProvider and rejects connections that are not
 * HTTPS. It applies the request headers and the client's optional settings via configure, and
 * writes the body for POST. It then reads the code, the headers, the body and the error body, each
 * capped by client.maxResponseSize through StreamReader. Any failure after opening is captured in
 * the Response with isSuccessful false, and every HTTPS connection is disconnected before
 * returning.
 */
package com.yandex.metrica.network.impl

import com.yandex.metrica.network.Call
import com.yandex.metrica.network.NetworkClient
import com.yandex.metrica.network.Request
import com.yandex.metrica.network.Response
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection

internal class HttpCall(

    private val client: NetworkClient,

    private val request: Request,

    private val urlSource: UrlProvider

) : Call {

    /**
     * Only client settings that are non-null overwrite the connection's defaults, and all of them
     * are applied before anything is sent.
     */
    private fun configure(connection: HttpsURLConnection) {
        request.headers.forEach { (key, value) ->
            connection.addRequestProperty(key, value)
        }

        client.readTimeout?.also {
            connection.readTimeout = it
        }
        client.connectTimeout?.also {
            connection.connectTimeout = it
        }
        client.useCaches?.also {
            connection.useCaches = it
        }
        client.instanceFollowRedirects?.also {
            connection.instanceFollowRedirects = it
        }

        connection.requestMethod = request.method

        client.sslSocketFactory?.also {
            connection.sslSocketFactory = it
        }
    }

    override fun execute(): Response {
        val connection: URLConnection
        try {
            // A failure while opening becomes an error Response instead of propagating.
            connection = urlSource.openConnection(request.url)
        } catch (exception: Throwable) {
            return Response(exception)
        }

        if (connection is HttpsURLConnection) {
            // connection is HttpsURLConnection
            var isSuccessful = true
            var exception: Throwable? = null

            var responseBody = ByteArray(0)
            var errorBody = ByteArray(0)
            var code = 0
            var headers: Map<String, List<String>>? = null

            try {
                configure(connection)

                // Only POST writes a body, and doOutput must be set before the output stream is
                // requested.
                if (request.method == "POST") {
                    connection.doOutput = true
                    connection.outputStream?.use { stream ->
                        stream.write(request.body)
                        stream.flush()
                    }
                }

                // Reading responseCode sends the request if it has not been sent yet. Values read
                // before a failure are kept; later ones stay at their defaults (0, null, empty
                // arrays).
                code = connection.responseCode
                headers = connection.headerFields
                // Both streams are always read. For an error status getInputStream throws, and
                // StreamReader swallows that, so responseBody comes back empty while errorBody
                // holds the payload.
                responseBody = StreamReader.readLimited(
                    limit = client.maxResponseSize,
                    stream = InputStreamSupplier(connection)
                )
                errorBody = StreamReader.readLimited(
                    limit = client.maxResponseSize,
                    stream = ErrorStreamSupplier(connection)
                )
            } catch (throwable: Throwable) {
                isSuccessful = false
                exception = throwable
            }

            // Disconnect errors are ignored so they cannot replace the outcome already collected.
            try {
                connection.disconnect()
            } catch (ignored: Throwable) {
            }

            return Response(
                isSuccessful,
                code,
                responseBody,
                errorBody,
                headers,
                exception
            )
        } else {
            // A connection that is not HTTPS is never configured or disconnected, only reported as
            // an error.
            return Response(
                IllegalArgumentException(
                    "Connection created for ${request.url} does not represent https connection"
                )
            )
        }
    }

}
