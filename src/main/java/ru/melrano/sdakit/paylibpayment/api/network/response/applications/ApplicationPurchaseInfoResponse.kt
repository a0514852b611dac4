package ru.melrano.sdakit.paylibpayment.api.network.response.applications

import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.Purchase
import ru.melrano.sdakit.paylibpayment.api.network.response.DigitalShopGeneralError
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithCode

/**
 * Response with the purchase of an application
 */
public data class ApplicationPurchaseInfoResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val errors: List<DigitalShopGeneralError>?,
    val purchase: Purchase?
) : ResponseWithCode
