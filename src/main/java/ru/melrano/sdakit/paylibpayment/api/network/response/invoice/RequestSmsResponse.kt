/*
 * Models the reply to an SMS request as a ResponseWithError whose only extra content is optional
 * user actions.
 */
package ru.melrano.sdakit.paylibpayment.api.network.response.invoice

import ru.melrano.sdakit.paylibpayment.api.network.entity.ErrorModel
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ActionParams
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithError

/**
 * All three properties default to null, so an empty instance is valid.
 */
data class RequestSmsResponse(
    override val meta: RequestMeta? = null,
    override val error: ErrorModel? = null,
    val userActions: ActionParams? = null,
) : ResponseWithError
