package ru.rustore.sdk.billingclient.model.product

/** The app's products that the store sells, of those asked for. */
data class ProductsResponse(val products: List<Product>?)
