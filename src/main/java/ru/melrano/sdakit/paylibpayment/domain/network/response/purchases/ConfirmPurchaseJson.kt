package ru.melrano.sdakit.paylibpayment.domain.network.response.purchases

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.ConfirmPurchaseResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.DigitalShopErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * Every field defaults to null, so an empty JSON object still decodes; the JSON keys "message" and
 * "description" fill errorMessage and errorDescription.
 */
@Serializable
internal data class ConfirmPurchaseJson(
    val code: Int? = null,
    @SerialName("message")
    val errorMessage: String? = null,
    @SerialName("description")
    val errorDescription: String? = null,
    val errors: List<DigitalShopErrorJson>? = null
) : JsonResponse {
    /**
     * A missing code maps to code 0 and missing errors to an empty list, so the response never
     * holds null for either; the message and description stay null when absent.
     */
    override fun toResponse(meta: RequestMeta) = ConfirmPurchaseResponse(
        meta = meta,
        code = code ?: 0,
        errorMessage = errorMessage,
        errorDescription = errorDescription,
        errors = errors?.map { it.toError() } ?: emptyList()
    )
}
