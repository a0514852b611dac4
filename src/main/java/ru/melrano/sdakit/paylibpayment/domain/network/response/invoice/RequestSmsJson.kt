/*
 * Decodes the JSON reply to an SMS request and maps it into RequestSmsResponse with request
 * metadata supplied by the caller; it carries only an error and action parameters, with no links.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.RequestSmsResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.ErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * Both fields default to null, so an empty object decodes to an instance with neither set.
 */
@Serializable
internal data class RequestSmsJson(
    val error: ErrorJson? = null,
    @SerialName("action_params") val userActions: ActionParamsJson? = null
) : JsonResponse {

    override fun toResponse(meta: RequestMeta): RequestSmsResponse {
        return RequestSmsResponse(
            meta = meta,
            error = error?.toErrorModel(),
            userActions = userActions?.toActionParams(),
        )
    }
}
