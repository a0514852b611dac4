/*
 * Models a purchase-deletion reply carrying only status code, request metadata and error details,
 * with no purchase data.
 */
package ru.melrano.sdakit.paylibpayment.api.network.response.purchases

import ru.melrano.sdakit.paylibpayment.api.network.response.DigitalShopGeneralError
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithCode

/**
 * Every field except code is nullable, so callers must handle replies lacking metadata, error
 * texts or the errors list.
 */
internal data class DeletePurchaseResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val errors: List<DigitalShopGeneralError>?
) : ResponseWithCode
