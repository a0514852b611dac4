package ru.melrano.sdakit.paylibpayment.api.network.response.purchases

import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.Purchase
import ru.melrano.sdakit.paylibpayment.api.network.response.DigitalShopGeneralError
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithCode

/**
 * Response with the list of purchases
 */
internal data class PurchasesResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val errors: List<DigitalShopGeneralError>?,
    val purchases: List<Purchase>?
) : ResponseWithCode
