package ru.melrano.sdakit.paylibpayment.api.network.response.bistro

import ru.melrano.sdakit.paylibpayment.api.network.entity.bistro.BankInfo
import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta

/**
 * The banks that take SBP payments.
 */
public data class BanksListResponse(
    override val meta: RequestMeta?,
    val banks: List<BankInfo>
) : BaseResponse
