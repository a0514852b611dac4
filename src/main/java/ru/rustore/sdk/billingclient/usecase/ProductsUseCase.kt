package ru.rustore.sdk.billingclient.usecase

import ru.melrano.sdakit.paylibpayment.api.network.products.ProductsNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.products.ProductsResponse as NetworkProductsResponse
import ru.rustore.sdk.billingclient.model.product.Product
import ru.rustore.sdk.billingclient.model.product.ProductType
import ru.rustore.sdk.billingclient.model.product.ProductsResponse
import ru.rustore.sdk.core.tasks.Task

/** The app's products from the billing backend. */
class ProductsUseCase internal constructor(private val networkClient: ProductsNetworkClient) {

    /** The products of [productIds] that the store sells, with their prices; unknown ids are left out. */
    fun getProducts(productIds: List<String>): Task<ProductsResponse> = runTask {
        // This runs on an IO thread through runTask, and a network failure fails the task. A null
        // product list stays null. A type name with no ProductType constant gives null.
        val response = networkClient.getProducts(productIds) as NetworkProductsResponse
        ProductsResponse(response.products?.map { product ->
            Product(
                productId = product.productId,
                productType = ProductType.values().find { it.name == product.productType?.name },
                priceLabel = product.priceLabel,
            )
        })
    }
}
