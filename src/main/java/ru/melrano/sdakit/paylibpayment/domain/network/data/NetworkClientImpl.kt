/*
 * Sends backend requests over OkHttp and turns each answer into a parsed value or a typed failure.
 * send resolves the context's base URL, builds the full URL with its query, stamps a random
 * X-Request-Id, picks a client with a longer read timeout when asked, and calls execute, which
 * attaches a token and maps transport exceptions. A 401 answer leads to exactly one more execute
 * with a new token request, after which handle reads the body and either runs the parser or
 * throws. Both attempts share one Request.Builder, so the retry keeps the same request id.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.data

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider.RequestCause
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PurchasePayload
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PayLibBackendFailure
import ru.melrano.sdakit.paylibpayment.domain.network.data.okhttp.OkHttpClientProvider
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat
import ru.melrano.sdakit.paylibpayment.domain.network.response.purchases.CreatePurchaseInfoJson

/**
 * The OkHttp transport behind every network client: the base URL comes from [BackendUrlProvider]
 * per context, the pay token from [PaylibTokenProvider] (asked again once after a 401), and each
 * failure becomes a [PayLibBackendFailure].
 */
internal class NetworkClientImpl(
    private val okHttpClientProvider: OkHttpClientProvider,
    private val backendUrlProvider: BackendUrlProvider,
    private val tokenProvider: PaylibTokenProvider,
    private val connectivityChecker: ConnectivityChecker,
    private val json: JsonStringFormat,
    loggerFactory: PaylibLoggerFactory,
) : NetworkClient {

    /**
     * Log tag under which send and execute report requests and I/O failures.
     */
    private val logger = loggerFactory.get("NetworkClient")

    override fun <T> send(
        path: String,
        contextType: PaylibContext,
        httpMethod: NetworkClient.HttpMethod?,
        requestParams: Map<String, String>?,
        responseParser: NetworkClient.ResponseParser<T>,
        readTimeout: Long?,
    ): T {
        // Under a lock on the provider it is first told the context and then its baseUrl is read,
        // so a concurrent send in this class cannot switch the context between the two steps.
        val baseUrl = synchronized(backendUrlProvider) {
            backendUrlProvider.baseUrl(contextType)
            backendUrlProvider.baseUrl
        }
        // Trimming trailing slashes before adding one means a base ending in api/ or api// with
        // path invoices/7 both give api/invoices/7; a malformed result makes toHttpUrl throw
        // IllegalArgumentException, which is not turned into a PayLibBackendFailure.
        val url = (baseUrl.trimEnd('/') + "/" + path).toHttpUrl().newBuilder()
            .apply { requestParams?.forEach { (name, value) -> addQueryParameter(name, value) } }
            .build()
        // DELETE sends no body and POST sends its string with the JSON media type; the id header
        // is set only here, so the retry below reuses it.
        val builder = Request.Builder().url(url)
            .header(REQUEST_ID, UUID.randomUUID().toString())
            .method(httpMethod?.name ?: "GET", httpMethod?.body?.toRequestBody(JSON))
        // Example: readTimeout 30 gives a 40-second read timeout on a derived client, while null
        // keeps the provider's client as it is.
        val client = okHttpClientProvider.client.let {
            // The backend may hold a long-polled answer for readTimeout seconds.
            if (readTimeout == null) it else it.newBuilder().readTimeout(readTimeout + 10, TimeUnit.SECONDS).build()
        }
        logger.d { "${httpMethod?.name ?: "GET"} $url" }
        // The first attempt asks for a token with cause REFRESH; only a 401 triggers the second
        // attempt, and a second 401 falls through to handle, which throws AuthError.
        var response = execute(client, builder, RequestCause.REFRESH, url.toString())
        if (response.code == 401) {
            // The first response is closed before retrying so its connection is released.
            response.close()
            response = execute(client, builder, RequestCause.AUTHORIZATION_ERROR, url.toString())
        }
        // use closes the response even when handle or the parser throws.
        return response.use { handle(it, url.toString(), responseParser) }
    }

    /**
     * Blocks the calling thread until the token provider answers. header replaces any earlier
     * Authorization value on the shared builder, while a null token leaves the builder's current
     * header as it is.
     */
    private fun execute(
        client: okhttp3.OkHttpClient,
        builder: Request.Builder,
        cause: RequestCause,
        url: String,
    ): Response {
        val token = runBlocking { tokenProvider.requestToken(cause) }
        if (token != null) builder.header(AUTHORIZATION, token.rawToken)
        return try {
            // SocketTimeoutException is a subclass of IOException, so its catch has to come first
            // to yield TimeoutError; any other I/O failure becomes NoInternetError when the
            // checker sees no connection, else UnspecifiedError with the URL.
            client.newCall(builder.build()).execute()
        } catch (e: SocketTimeoutException) {
            throw PayLibBackendFailure.TimeoutError(e)
        } catch (e: IOException) {
            logger.e { "request failed: $e" }
            if (!connectivityChecker.hasInternetConnection()) throw PayLibBackendFailure.NoInternetError(e)
            throw PayLibBackendFailure.UnspecifiedError(url = url, cause = e)
        }
    }

    /**
     * Reads the whole body as text, empty when there is none. A 2xx answer goes to the parser with
     * the echoed request id, falling back to the id that was sent; only IllegalArgumentException
     * and ParseException from the parser become ParseError, and other exceptions pass through
     * unchanged.
     */
    private fun <T> handle(response: Response, url: String, parser: NetworkClient.ResponseParser<T>): T {
        val body = response.body?.string().orEmpty()
        if (response.isSuccessful) {
            val requestId = response.header(REQUEST_ID) ?: response.request.header(REQUEST_ID).orEmpty()
            return try {
                parser.parse(NetworkResponse(NetworkResponse.Headers(NetworkResponse.RequestId(requestId)), body))
            } catch (e: Exception) {
                if (e !is IllegalArgumentException && e !is java.text.ParseException) throw e
                // kotlinx.serialization's SerializationException is an IllegalArgumentException.
                throw PayLibBackendFailure.ParseError("Unexpected answer from $url", e)
            }
        }
        // The error body is decoded best effort: any decode failure, an empty body included,
        // yields null, and the failure then carries no backend code, message or payload.
        val error = runCatching { json.decodeFromString(ErrorBodyJson.serializer(), body) }.getOrNull()
        val payload = error?.payload?.let { PurchasePayload(it.purchaseId, it.invoiceId) }
        // Branches are checked in order, so 403 becomes AuthError although it lies in 400..499,
        // 404 becomes ClientError, 503 ServerError, and a status such as 304 UnspecifiedError.
        throw when (response.code) {
            401, 403 -> PayLibBackendFailure.AuthError(response.code, error?.message, url)
            in 400..499 -> PayLibBackendFailure.ClientError(response.code, response.message, url, error?.message, error?.code, payload)
            in 500..599 -> PayLibBackendFailure.ServerError(response.code, response.message, url, error?.message, error?.code, payload)
            else -> PayLibBackendFailure.UnspecifiedError(response.code, error?.message, url)
        }
    }

    /** The error body the backend sends with a failed HTTP status. */
    @Serializable
    private class ErrorBodyJson(
        val code: Int? = null,
        val message: String? = null,
        @SerialName("payload") val payload: CreatePurchaseInfoJson? = null,
    )

    /**
     * Header names and the body media type shared by send, execute and handle.
     */
    private companion object {
        const val REQUEST_ID = "X-Request-Id"
        const val AUTHORIZATION = "Authorization"
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
