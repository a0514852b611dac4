package ru.melrano.sdakit.paylibpayment.api.network.response.purchases

import ru.melrano.sdakit.paylibpayment.api.domain.entity.PurchasePayload
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PurchasePayloadHolder
import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.CreatedPurchaseInfo
import ru.melrano.sdakit.paylibpayment.api.network.response.DigitalShopGeneralError
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithCode

/**
 * Holds result of a purchase creation
 */
internal data class CreatePurchaseResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    override val purchasePayload: PurchasePayload? = null,
    val errors: List<DigitalShopGeneralError>?,
    val purchaseInfo: CreatedPurchaseInfo?
) : ResponseWithCode, PurchasePayloadHolder
