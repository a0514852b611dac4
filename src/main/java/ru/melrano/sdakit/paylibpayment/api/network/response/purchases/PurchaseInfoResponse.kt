package ru.melrano.sdakit.paylibpayment.api.network.response.purchases

import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.Purchase
import ru.melrano.sdakit.paylibpayment.api.network.response.DigitalShopGeneralError
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithCode

/**
 * Response with the info of a single purchase
 */
internal data class PurchaseInfoResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val errors: List<DigitalShopGeneralError>?,
    val purchase: Purchase?
) : ResponseWithCode
