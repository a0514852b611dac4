/*
 * Buys an application with a POST and reads that purchase with a second request, both on
 * gmarkt/v1/applications/purchases under PaylibContext.APPLICATIONS. Each reply is decoded from
 * JSON into its Json model and turned into a response. The RequestMeta of that response is built
 * from the request id header of the reply.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.applications

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext
import ru.melrano.sdakit.paylibpayment.api.network.applications.ApplicationsNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClient
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat
import ru.melrano.sdakit.paylibpayment.domain.network.request.applications.BuyApplicationRequestJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.applications.ApplicationPurchaseInfoJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.applications.BuyApplicationJson

/**
 * Implementation of [ApplicationsNetworkClient]: buying a paid application and reading that
 * purchase.
 */
internal class ApplicationsRepository(
    private val api: ApplicationsApi,
    private val networkClient: NetworkClient,
    private val json: JsonStringFormat,
    loggerFactory: PaylibLoggerFactory,
) : ApplicationsNetworkClient {

    private val logger = loggerFactory.get("ApplicationsRepository")

    /**
     * Logs only the application code, not the developer payload.
     */
    override fun buyApplication(applicationCode: String?, developerPayload: String?): BaseResponse {
        logger.d { "buyApplication($applicationCode)" }
        // A null application code is sent as an empty string, and the developer payload is passed
        // as it is.
        val body = json.encodeToString(BuyApplicationRequestJson.serializer(), BuyApplicationRequestJson(applicationCode.orEmpty(), developerPayload))
        // The lambda decodes the reply body, and it takes the request id from the reply's headers.
        return networkClient.post(api.purchasesPath, PaylibContext.APPLICATIONS, body) { response ->
            json.decodeFromString(BuyApplicationJson.serializer(), response.json).toResponse(RequestMeta(response.headers.requestId.value))
                as BaseResponse
        }
    }

    override fun getApplicationPurchaseInfo(purchaseId: String?, invoiceId: Int?): BaseResponse {
        logger.d { "getApplicationPurchaseInfo($purchaseId, $invoiceId)" }
        // Only non-null ids become parameters, and the invoice id is written as decimal text. For
        // example, purchaseId p1 with invoiceId 42 gives {purchase_id=p1, invoice_id=42}, and two
        // nulls give an empty map.
        val params = listOfNotNull(purchaseId?.let { "purchase_id" to it }, invoiceId?.let { "invoice_id" to it.toString() }).toMap()
        // Uses the same path as buyApplication, with null where post takes the body and the id map
        // as parameters.
        return networkClient.send(api.purchasesPath, PaylibContext.APPLICATIONS, null, params, { response ->
            json.decodeFromString(ApplicationPurchaseInfoJson.serializer(), response.json).toResponse(RequestMeta(response.headers.requestId.value))
        })
    }
}
