package ru.melrano.sdakit.paylibpayment.api.network.products

import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse

/**
 * Client for the application's products.
 */
public interface ProductsNetworkClient {
    /**
     * Requests the products with the given ids; answers a ProductsResponse.
     */
    public fun getProducts(productIds: List<String>): BaseResponse
}
