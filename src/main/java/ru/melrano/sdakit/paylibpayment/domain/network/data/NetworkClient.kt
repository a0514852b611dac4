package ru.melrano.sdakit.paylibpayment.domain.network.data

import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext

/**
 * Calls the backend: path is relative to the base URL of contextType. Failures are thrown as
 * PayLibBackendFailure; a successful answer goes through responseParser.
 */
public interface NetworkClient {

    /**
     * Runs only for 2xx answers. Its IllegalArgumentException or ParseException becomes a
     * ParseError in the transport.
     */
    public fun interface ResponseParser<T> {
        public fun parse(response: NetworkResponse): T
    }

    /** The HTTP method of a request other than GET, with its body. */
    public sealed class HttpMethod(internal val name: String, internal val body: String?)

    public class PostRequest(body: String, client: NetworkClient) : HttpMethod("POST", body)

    /**
     * Sends no body.
     */
    public class DeleteRequest(client: NetworkClient) : HttpMethod("DELETE", null)

    /**
     * httpMethod null means GET; requestParams are added to the query; readTimeout (seconds)
     * extends the read timeout for a long-polled answer.
     */
    public fun <T> send(
        path: String,
        contextType: PaylibContext,
        httpMethod: HttpMethod?,
        requestParams: Map<String, String>?,
        responseParser: ResponseParser<T>,
        readTimeout: Long? = null,
    ): T

    /**
     * GET with no query parameters. A null readTimeout keeps the client's default.
     */
    public fun <T> get(
        path: String,
        contextType: PaylibContext,
        responseParser: ResponseParser<T>,
        readTimeout: Long?,
    ): T = send(path, contextType, null, null, responseParser, readTimeout)

    /**
     * Same as get(). Kept as a second entry point used by callers.
     */
    public fun <T> request(
        path: String,
        contextType: PaylibContext,
        responseParser: ResponseParser<T>,
        readTimeout: Long?,
    ): T = get(path, contextType, responseParser, readTimeout)

    /**
     * POST with no query parameters and the default read timeout.
     */
    public fun <T> post(
        path: String,
        contextType: PaylibContext,
        requestBody: String,
        responseParser: ResponseParser<T>,
    ): T = send(path, contextType, PostRequest(requestBody, this), null, responseParser)
}
