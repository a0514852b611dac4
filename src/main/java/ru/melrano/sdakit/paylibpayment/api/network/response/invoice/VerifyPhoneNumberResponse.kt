/*
 * Models the reply to phone number verification with the same fields as RequestSmsResponse: meta,
 * error and optional user actions.
 */
package ru.melrano.sdakit.paylibpayment.api.network.response.invoice

import ru.melrano.sdakit.paylibpayment.api.network.entity.ErrorModel
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ActionParams
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithError

/**
 * Every property defaults to null, so callers can construct it with any subset of them.
 */
data class VerifyPhoneNumberResponse(
    override val meta: RequestMeta? = null,
    override val error: ErrorModel? = null,
    val userActions: ActionParams? = null,
) : ResponseWithError
