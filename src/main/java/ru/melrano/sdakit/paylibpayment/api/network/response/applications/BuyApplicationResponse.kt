package ru.melrano.sdakit.paylibpayment.api.network.response.applications

import ru.melrano.sdakit.paylibpayment.api.network.entity.applications.ApplicationInfo
import ru.melrano.sdakit.paylibpayment.api.network.response.DigitalShopGeneralError
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse

/**
 * Response of an application purchase: the ids of the purchase and its invoice.
 */
public data class BuyApplicationResponse(
    override val meta: RequestMeta?,
    val code: Int,
    val message: String?,
    val description: String?,
    val errors: List<DigitalShopGeneralError>?,
    val payload: ApplicationInfo?
) : BaseResponse
