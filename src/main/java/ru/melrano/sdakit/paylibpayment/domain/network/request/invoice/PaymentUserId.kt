/*
 * Wraps the user identifier, serialized as an object holding one user_uid string.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.request.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nested inside PaymentRequestJson as its optional user_id field.
 */
@Serializable
internal data class PaymentUserId(
    /**
     * Value of user id
     */
    @SerialName("user_uid")
    val userUid: String
)
