package ru.melrano.sdakit.paylibpayment.domain.network.response.purchases

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchaseInfoResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.DigitalShopErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * Data class representing the JSON structure for the response of the "Get Purchase Info" operation.
 *
 * This class is annotated with @Serializable for serialization/deserialization purposes.
 *
 * Implements the JsonResponse interface to provide additional functionality related to JSON responses.
 *
 * @property code The status code of the response.
 * @property errorMessage The error message in case of any.
 * @property errorDescription The detailed description of the error.
 * @property errors List of errors associated with the response.
 * @property purchase The purchase information in JSON format.
 */
@Serializable
internal data class GetPurchaseInfoJson(
    @SerialName("code")
    val code: Int? = null,
    @SerialName("message")
    val errorMessage: String? = null,
    @SerialName("description")
    val errorDescription: String? = null,
    @SerialName("errors")
    val errors: List<DigitalShopErrorJson>? = null,
    @SerialName("payload")
    val purchase: PurchaseJson? = null,
) : JsonResponse {
    /**
     * Maps the wire model to the public response, attaching the request metadata passed in. A
     * missing "code" becomes 0, so callers cannot tell an absent code from an explicit zero. The
     * other fields keep null when absent: errors and purchase stay null rather than becoming an
     * empty list or a default purchase. Each error is converted with toError in its original
     * order.
     */
    override fun toResponse(meta: RequestMeta): PurchaseInfoResponse = PurchaseInfoResponse(
        meta = meta,
        code = code ?: 0,
        errorMessage = errorMessage,
        errorDescription = errorDescription,
        errors = errors?.map { it.toError() },
        purchase = purchase?.toPurchase(),
    )
}
