package ru.melrano.sdakit.paylibpayment.domain.network.response.purchases

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchasesResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.DigitalShopErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * Represents the JSON response structure for getting purchases.
 *
 * @property code The response code.
 * @property errorMessage The error message, if any.
 * @property errorDescription The detailed error description, if any.
 * @property errors The list of digital shop errors.
 * @property purchases The list of purchases.
 */
@Serializable
internal data class GetPurchasesJson(
    @SerialName("code")
    val code: Int? = null,
    @SerialName("message")
    val errorMessage: String? = null,
    @SerialName("description")
    val errorDescription: String? = null,
    @SerialName("errors")
    val errors: List<DigitalShopErrorJson>? = null,
    @SerialName("payload")
    val purchases: List<PurchaseJson>? = null,
) : JsonResponse {
    /**
     * Maps the wire model to the public response with the given request metadata. An absent "code"
     * turns into 0, which is indistinguishable from a server-sent zero. A missing "payload" yields
     * null purchases, while an empty JSON array yields an empty list. Each element's order is
     * preserved through toPurchase and toError.
     */
    override fun toResponse(meta: RequestMeta): PurchasesResponse = PurchasesResponse(
        meta = meta,
        code = code ?: 0,
        errorMessage = errorMessage,
        errorDescription = errorDescription,
        errors = errors?.map { it.toError() },
        purchases = purchases?.map { it.toPurchase() },
    )
}
