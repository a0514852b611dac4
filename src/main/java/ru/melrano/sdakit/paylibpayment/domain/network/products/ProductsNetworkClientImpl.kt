/*
 * Fetches product details for the host application. getProducts logs the ids, builds a path from
 * the package name and the ids, and hands it to NetworkClient together with a parser. The parser
 * decodes the response body into GetProductsJson through the injected JsonStringFormat. It then
 * converts that into a ProductsResponse and attaches the request id read from the response
 * headers.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.products

import kotlinx.serialization.decodeFromString
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLogger
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext
import ru.melrano.sdakit.paylibpayment.api.network.products.ProductsNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.products.ProductsResponse
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClient
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkResponse
import ru.melrano.sdakit.paylibpayment.domain.network.data.UrlQuery
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat
import ru.melrano.sdakit.paylibpayment.domain.network.response.products.GetProductsJson

/**
 * Implementation for [ProductsNetworkClient]
 */
public class ProductsNetworkClientImpl(
    private val productsUrlPathProvider: ProductsUrlPathProvider,
    private val networkClient: NetworkClient,
    private val infoProvider: AppInfoProvider,
    private val json: JsonStringFormat,
    loggerFactory: PaylibLoggerFactory,
) : ProductsNetworkClient {

    private val logger: PaylibLogger = loggerFactory.get("ProductsNetworkClientImpl")

    override fun getProducts(productIds: List<String>): BaseResponse {
        logger.d { "getProducts ids=" + productIds.joinToString() }
        val packageName = infoProvider.getPackageName()
        // Each product id is sent as a separate "product_ids" query parameter
        val query = UrlQuery.build(productIds.map { "product_ids" to it })
        // For package name "com.example.app" the path becomes
        // "gmarkt/v1/applications/com.example.app/products?" followed by the query. The "?" is
        // added even when productIds is empty.
        val path = "gmarkt/v1/applications/%s/products".format(packageName) + "?" + query
        return networkClient.request(
            path,
            PaylibContext.PRODUCTS,
            object : NetworkClient.ResponseParser<ProductsResponse> {
                // If the body does not match GetProductsJson, decodeFromString throws, and the
                // exception propagates out of parse to NetworkClient.
                override fun parse(response: NetworkResponse): ProductsResponse {
                    return json.decodeFromString<GetProductsJson>(response.json)
                        .toResponse(RequestMeta(response.headers.requestId.value))
                }
            },
            null
        )
    }
}
