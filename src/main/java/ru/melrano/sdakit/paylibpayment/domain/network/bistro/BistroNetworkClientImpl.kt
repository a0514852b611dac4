/*
 * Fetches the list of banks from bistro/v1/banks under PaylibContext.INVOICE. It decodes the reply
 * into BanksListJson and turns that into a response whose RequestMeta holds the reply's request
 * id.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.bistro

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext
import ru.melrano.sdakit.paylibpayment.api.network.bistro.BistroNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClient
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat
import ru.melrano.sdakit.paylibpayment.domain.network.response.bistro.BanksListJson

/**
 * Implementation of [BistroNetworkClient]: the banks that take SBP payments.
 */
internal class BistroNetworkClientImpl(
    private val networkClient: NetworkClient,
    private val json: JsonStringFormat,
    loggerFactory: PaylibLoggerFactory,
) : BistroNetworkClient {

    private val logger = loggerFactory.get("BistroNetworkClientImpl")

    override fun getBanksList(): BaseResponse {
        logger.d { "getBanksList" }
        // The arguments are the path, the context and the decoding lambda, with null as the last
        // argument.
        return networkClient.request(BANKS_PATH, PaylibContext.INVOICE, { response ->
            json.decodeFromString(BanksListJson.serializer(), response.json).toResponse(RequestMeta(response.headers.requestId.value))
                as BaseResponse
        }, null)
    }

    private companion object {
        /**
         * A relative path with no leading slash, written the same way as the applications path.
         */
        const val BANKS_PATH = "bistro/v1/banks"
    }
}
