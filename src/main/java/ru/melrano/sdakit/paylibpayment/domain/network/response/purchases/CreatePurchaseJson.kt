/*
 * Maps a decoded purchase-creation reply into the CreatePurchaseResponse the API returns. Every
 * JSON field is optional with a null default, so a body missing any key still decodes. toResponse
 * then attaches the caller's RequestMeta and converts the nested errors and payload into API
 * types.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.purchases

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.CreatedPurchaseInfo
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.CreatePurchaseResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.DigitalShopErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * The JSON keys message, description and payload are read into errorMessage, errorDescription and
 * createdPurchaseInfo, while code and errors keep their names.
 */
@Serializable
internal data class CreatePurchaseJson(
    val code: Int? = null,
    @SerialName("message")
    val errorMessage: String? = null,
    @SerialName("description")
    val errorDescription: String? = null,
    val errors: List<DigitalShopErrorJson>? = null,
    @SerialName("payload")
    val createdPurchaseInfo: CreatePurchaseInfoJson? = null,
) : JsonResponse {

    /**
     * A missing code becomes 0, and a payload without invoiceId yields an empty string there,
     * while purchaseId is passed as it stands.
     */
    override fun toResponse(meta: RequestMeta): CreatePurchaseResponse = CreatePurchaseResponse(
        meta = meta,
        code = code ?: 0,
        errorMessage = errorMessage,
        errorDescription = errorDescription,
        errors = errors?.map { it.toError() },
        purchaseInfo = createdPurchaseInfo?.let { CreatedPurchaseInfo(it.purchaseId, it.invoiceId ?: "") },
    )
}
