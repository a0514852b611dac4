package ru.melrano.sdakit.paylibpayment.api.network.response

/**
 * Metadata of the request a response answers.
 */
public data class RequestMeta(val requestId: String)
