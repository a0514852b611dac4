/*
 * Carries the reply to posting an invoice: meta and error through ResponseWithError, plus optional
 * user actions, a deep link and a form URL.
 */
package ru.melrano.sdakit.paylibpayment.api.network.response.invoice

import ru.melrano.sdakit.paylibpayment.api.network.entity.ErrorModel
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ActionParams
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithError

/**
 * Every property defaults to null, so an instance can be built with no arguments.
 */
data class PostInvoiceResponse(
    override val meta: RequestMeta? = null,
    override val error: ErrorModel? = null,
    val userActions: ActionParams? = null,
    val sberPayDeepLink: String? = null,
    val formUrl: String? = null
) : ResponseWithError
