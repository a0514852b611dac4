/*
 * Holds the phone-verification response body, in which both fields are optional and default to
 * null. toResponse turns the body into the VerifyPhoneNumberResponse model, attaching the
 * RequestMeta the caller passes in.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.ErrorModel
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.VerifyPhoneNumberResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.ErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

@Serializable
internal data class VerifyPhoneNumberJson(
    @SerialName("error")
    val error: ErrorJson? = null,
    @SerialName("action_params")
    val userActions: ActionParamsJson? = null
) : JsonResponse {

    /**
     * A null error or a null userActions stays null. A present error becomes an ErrorModel built
     * in order from userMessage, description and code, and userActions is converted through
     * toActionParams.
     */
    override fun toResponse(meta: RequestMeta) = VerifyPhoneNumberResponse(
        meta = meta,
        error = error?.let { ErrorModel(it.userMessage, it.description, it.code) },
        userActions = userActions?.toActionParams()
    )
}
