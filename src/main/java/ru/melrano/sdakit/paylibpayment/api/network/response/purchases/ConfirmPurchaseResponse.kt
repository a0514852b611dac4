package ru.melrano.sdakit.paylibpayment.api.network.response.purchases

import ru.melrano.sdakit.paylibpayment.api.network.response.DigitalShopGeneralError
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithCode

/**
 * Response of a purchase confirmation
 */
internal data class ConfirmPurchaseResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val errors: List<DigitalShopGeneralError>?
) : ResponseWithCode
