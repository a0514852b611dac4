/*
 * Decodes the JSON reply to an invoice post and converts it, via toResponse, into the public
 * PostInvoiceResponse with request metadata supplied by the caller.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.PostInvoiceResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.ErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * Every property defaults to null, so a reply missing any key still decodes, and the keys
 * action_params and deeplink are renamed on read.
 */
@Serializable
internal data class PostInvoiceJson(
    val error: ErrorJson? = null,
    @SerialName("action_params") val userActions: ActionParamsJson? = null,
    @SerialName("deeplink") val sberPayDeepLink: String? = null,
    @SerialName("form_url") val formUrl: String? = null
) : JsonResponse {

    /**
     * The nested error and action objects are converted only when present, and both link strings
     * pass through unchanged.
     */
    override fun toResponse(meta: RequestMeta): PostInvoiceResponse {
        return PostInvoiceResponse(
            meta = meta,
            error = error?.toErrorModel(),
            userActions = userActions?.toActionParams(),
            sberPayDeepLink = sberPayDeepLink,
            formUrl = formUrl,
        )
    }
}
