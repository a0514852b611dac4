/*
 * Decodes an application purchase-info JSON reply, renaming the keys "message", "description" and
 * "payload", and converts it into an ApplicationPurchaseInfoResponse through toResponse.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.applications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.applications.ApplicationPurchaseInfoResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.DigitalShopErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.purchases.PurchaseJson

/**
 * Every field defaults to null, so a reply lacking any key still decodes.
 */
@Serializable
internal data class ApplicationPurchaseInfoJson(
    val code: Int? = null,
    @SerialName("message")
    val errorMessage: String? = null,
    @SerialName("description")
    val errorDescription: String? = null,
    val errors: List<DigitalShopErrorJson>? = null,
    @SerialName("payload")
    val purchase: PurchaseJson? = null
) : JsonResponse {
    /**
     * A missing code becomes 0, while absent errors or purchase stay null rather than empty.
     * Present items are converted one by one with toError and toPurchase, and meta is passed
     * through unchanged.
     */
    override fun toResponse(meta: RequestMeta) = ApplicationPurchaseInfoResponse(
        meta = meta,
        code = code ?: 0,
        errorMessage = errorMessage,
        errorDescription = errorDescription,
        errors = errors?.map { it.toError() },
        purchase = purchase?.toPurchase()
    )
}
