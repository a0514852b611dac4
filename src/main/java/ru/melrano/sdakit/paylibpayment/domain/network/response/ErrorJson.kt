package ru.melrano.sdakit.paylibpayment.domain.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.ErrorModel

/**
 * The error block of an invoice answer; code 0 means the operation succeeded.
 */
@Serializable
internal data class ErrorJson(
    val code: Int = 0,
    @SerialName("user_message") val userMessage: String = "",
    val description: String = "",
) {
    /**
     * Missing fields decode to 0 and empty strings, so an absent error reads as success. The
     * argument order differs from the field order.
     */
    fun toErrorModel() = ErrorModel(userMessage, description, code)
}
