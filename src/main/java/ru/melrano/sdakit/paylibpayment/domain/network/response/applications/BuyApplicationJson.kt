/*
 * Decodes the JSON body of a buy-application request and converts it into the public
 * BuyApplicationResponse, combined with the request metadata the caller passes in.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.applications

import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.applications.ApplicationInfo
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.applications.BuyApplicationResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.DigitalShopErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * Every property defaults to null, so a body that lacks any key still decodes.
 */
@Serializable
internal class BuyApplicationJson(
    val code: Int? = null,
    val message: String? = null,
    val description: String? = null,
    val errors: List<DigitalShopErrorJson>? = null,
    val payload: ApplicationInfoJson? = null
) : JsonResponse {

    override fun toResponse(meta: RequestMeta): Any {
        // A missing code becomes 0. Errors and payload stay null when absent; otherwise each error
        // goes through toError and the payload keeps only purchaseId and invoiceId.
        return BuyApplicationResponse(
            meta = meta,
            code = code ?: 0,
            message = message,
            description = description,
            errors = errors?.map { it.toError() },
            payload = payload?.run { ApplicationInfo(purchaseId, invoiceId) },
        )
    }
}
