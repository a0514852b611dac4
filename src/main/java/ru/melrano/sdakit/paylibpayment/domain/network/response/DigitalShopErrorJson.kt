/*
 * Decodes an error block whose fields may each be absent, and copies code, name and description
 * unchanged into DigitalShopGeneralError.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response

import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.response.DigitalShopGeneralError

@Serializable
internal data class DigitalShopErrorJson(
    val code: Int? = null,
    val name: String? = null,
    val description: String? = null,
) {
    fun toError() = DigitalShopGeneralError(code, name, description)
}
