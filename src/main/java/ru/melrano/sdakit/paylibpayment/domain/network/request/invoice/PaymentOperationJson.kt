/*
 * Serializes an operation type with code and value strings, using property names as JSON keys.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.request.invoice

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentOperationJson(
    val operation: PaymentOperationTypeJson,
    val code: String,
    val value: String
)
