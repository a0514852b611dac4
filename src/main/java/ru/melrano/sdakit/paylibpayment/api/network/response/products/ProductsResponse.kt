package ru.melrano.sdakit.paylibpayment.api.network.response.products

import ru.melrano.sdakit.paylibpayment.api.network.entity.products.Product
import ru.melrano.sdakit.paylibpayment.api.network.response.DigitalShopGeneralError
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithCode

/**
 * Response with the list of products
 */
internal data class ProductsResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val errors: List<DigitalShopGeneralError>?,
    val products: List<Product>?
) : ResponseWithCode
