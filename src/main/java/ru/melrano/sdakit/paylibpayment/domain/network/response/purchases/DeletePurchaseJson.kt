/*
 * Turns a decoded purchase-deletion reply into a DeletePurchaseResponse, carrying only status and
 * error fields with no payload.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.purchases

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.DeletePurchaseResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.DigitalShopErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * Every field defaults to null, so an empty JSON object still decodes, and its response then has
 * code 0 and null errors.
 */
@Serializable
internal data class DeletePurchaseJson(
    val code: Int? = null,
    @SerialName("message")
    val errorMessage: String? = null,
    @SerialName("description")
    val errorDescription: String? = null,
    val errors: List<DigitalShopErrorJson>? = null,
) : JsonResponse {
    /**
     * Each DigitalShopErrorJson goes through its own toError, and a null errors list stays null
     * rather than becoming empty.
     */
    override fun toResponse(meta: RequestMeta): DeletePurchaseResponse = DeletePurchaseResponse(
        meta = meta,
        code = code ?: 0,
        errorMessage = errorMessage,
        errorDescription = errorDescription,
        errors = errors?.map { it.toError() }
    )
}
