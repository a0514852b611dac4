/*
 * Sends the purchase HTTP requests for the current app and turns each JSON reply into a typed
 * response. Each public method logs its call and builds a path from the provider's template,
 * filled with the app's package name. Request bodies are encoded with the shared JSON format.
 * Path, HTTP method and a parser lambda then go to NetworkClient. Each parser decodes the reply
 * body into its JSON type and attaches RequestMeta built from the reply's request id header. No
 * mutable state is shared between calls.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.purchases

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext
import ru.melrano.sdakit.paylibpayment.api.network.purchases.PurchasesNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.ConfirmPurchaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.CreatePurchaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.DeletePurchaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchasesResponse
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClient
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkResponse
import ru.melrano.sdakit.paylibpayment.domain.network.data.UrlQuery
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat
import ru.melrano.sdakit.paylibpayment.domain.network.request.purchases.ConfirmPurchaseRequestJson
import ru.melrano.sdakit.paylibpayment.domain.network.request.purchases.CreatePurchaseRequestJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.purchases.ConfirmPurchaseJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.purchases.CreatePurchaseJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.purchases.DeletePurchaseJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.purchases.GetPurchaseInfoJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.purchases.GetPurchasesJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.purchases.PurchaseStateProvider

/**
 * The JSON format is used both to encode request bodies and to decode reply bodies, so both sides
 * go through the same configuration.
 */
internal class PurchasesNetworkClientImpl(
    private val purchasesUrlPathProvider: PurchasesUrlPathProvider,
    private val networkClient: NetworkClient,
    private val infoProvider: AppInfoProvider,
    private val json: JsonStringFormat,
    loggerFactory: PaylibLoggerFactory,
) : PurchasesNetworkClient {

    private val logger = loggerFactory.get("PurchasesNetworkClientImpl")

    /**
     * Posts to the purchase's ":confirm" path; a null payload is still wrapped in
     * ConfirmPurchaseRequestJson and encoded as the body.
     */
    override fun confirmPurchase(purchaseId: String, payload: String?): BaseResponse {
        logger.d { "confirmPurchase($purchaseId)" }

        val body = json.encodeToString(
            ConfirmPurchaseRequestJson(
                payload
            )
        )

        // With package name "a.b" and purchaseId "42" this gives
        // "gmarkt/v1/applications/a.b/purchases/42:confirm".
        val path = getPurchasesPath() + "/$purchaseId:confirm"

        // requestParams is null, so everything the server needs is carried in the path and the
        // encoded body.
        return networkClient.send(
            path = path,
            contextType = PaylibContext.PURCHASES,
            httpMethod = NetworkClient.PostRequest(body, networkClient),
            requestParams = null,
            responseParser = { response -> parseConfirmPurchase(response) },
        )
    }

    /**
     * With no waitingSeconds, no "wait" parameter is sent and the default read timeout holds.
     */
    override fun getPurchaseInfo(purchaseId: String, waitingSeconds: Int?): BaseResponse {
        // listOfNotNull drops the wait pair when waitingSeconds is null, so only purchase_state is
        // sent; with waitingSeconds 30 both pairs are kept and "wait" is "30".
        logger.d { "getPurchaseInfo($purchaseId)" }
        // The query parameters are sent in this order: purchase_state first, then wait.
        val path = listOfNotNull(
            "purchase_state" to PurchaseStateProvider.getPurchaseState(),
            waitingSeconds?.let { "wait" to it.toString() },
        )
            .let { getPurchasesPath() + "/$purchaseId".withQueryParams(it) }

        // readTimeout takes the same number as the wait parameter, so a wait of 30 gives a read
        // timeout of 30L.
        return networkClient.get(
            path = path,
            contextType = PaylibContext.PURCHASES,
            responseParser = { response -> parseGetPurchaseInfo(response) },
            readTimeout = waitingSeconds?.toLong(),
        )
    }

    /**
     * priceAmount may be null and is passed into the request body unchanged.
     */
    override fun createPurchase(
        purchaseName: String,
        purchaseDescription: String,
        priceAmount: Int?,
        priceCurrency: String
    ): BaseResponse {
        logger.d { "createPurchase" }

        // Arguments are positional, so their order must match CreatePurchaseRequestJson's
        // constructor; the three String fields could be swapped without a compile error.
        val body = json.encodeToString(
            CreatePurchaseRequestJson(
                priceAmount,
                purchaseName,
                purchaseDescription,
                priceCurrency,
            )
        )

        // Creation posts to the bare purchases path, without a purchase id.
        return networkClient.post(
            path = getPurchasesPath(),
            contextType = PaylibContext.PURCHASES,
            requestBody = body,
            responseParser = { response -> parseCreatePurchase(response) },
        )
    }

    override fun deletePurchase(purchaseId: String): BaseResponse {
        logger.d { "deletePurchase($purchaseId)" }
        // Uses DeleteRequest with no body, addressing the purchase by id in the path.
        return networkClient.send(
            path = getPurchasesPath() + "/$purchaseId",
            contextType = PaylibContext.PURCHASES,
            requestParams = null,
            httpMethod = NetworkClient.DeleteRequest(networkClient),
            responseParser = { response -> parseDeletePurchase(response) },
        )
    }

    override fun getPurchases(): BaseResponse {
        logger.d { "getPurchases" }
        // Fetches the whole purchases collection with no query string, and a null readTimeout
        // leaves the client's default in place.
        return networkClient.get(
            getPurchasesPath(),
            contextType = PaylibContext.PURCHASES,
            responseParser = { response -> parseGetPurchases(response) },
            readTimeout = null,
        )
    }

    /**
     * The template's %s is replaced with the package name on every call, so each request uses
     * whatever getPackageName returns at that moment.
     */
    private fun getPurchasesPath(): String {
        return purchasesUrlPathProvider.PURCHASES_PATH.format(infoProvider.getPackageName())
    }

    // Appends the query string only when there are parameters
    private fun String.withQueryParams(params: List<Pair<String, String>>): String {
        return if (params.isNotEmpty()) this + "?" + UrlQuery.build(params) else this
    }

    /**
     * Decodes the reply body as CreatePurchaseJson and converts it with toResponse, passing the
     * request id from the reply headers as RequestMeta.
     */
    private fun parseCreatePurchase(response: NetworkResponse): CreatePurchaseResponse {
        return json.decodeFromString<CreatePurchaseJson>(response.json)
            .toResponse(
                RequestMeta(
                    response.headers.requestId.value
                )
            )
    }

    /**
     * Same decode-then-toResponse pattern as the other parsers, using DeletePurchaseJson.
     */
    private fun parseDeletePurchase(response: NetworkResponse): DeletePurchaseResponse {
        return json.decodeFromString<DeletePurchaseJson>(response.json)
            .toResponse(
                RequestMeta(
                    response.headers.requestId.value
                )
            )
    }

    private fun parseConfirmPurchase(response: NetworkResponse): ConfirmPurchaseResponse {
        return json.decodeFromString<ConfirmPurchaseJson>(response.json)
            .toResponse(
                RequestMeta(
                    response.headers.requestId.value
                )
            )
    }

    /**
     * Returns the wider BaseResponse type, unlike the other parsers, which declare their specific
     * response types.
     */
    private fun parseGetPurchaseInfo(response: NetworkResponse): BaseResponse {
        return json.decodeFromString<GetPurchaseInfoJson>(response.json)
            .toResponse(
                RequestMeta(
                    response.headers.requestId.value
                )
            )
    }

    /**
     * Decodes the collection reply as GetPurchasesJson and tags it with the reply's request id.
     */
    private fun parseGetPurchases(response: NetworkResponse): PurchasesResponse {
        return json.decodeFromString<GetPurchasesJson>(response.json)
            .toResponse(
                RequestMeta(
                    response.headers.requestId.value
                )
            )
    }

}
