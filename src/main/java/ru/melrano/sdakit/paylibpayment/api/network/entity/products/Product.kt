/*
 * Describes a product: only its id and status are required, while its type, price, currency,
 * texts, image URIs and subscription may be null.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.products

import android.net.Uri

data class Product(
    val productId: String,
    val productType: ProductType?,
    val productStatus: ProductStatus,
    val priceLabel: String?,
    val price: Int?,
    val currency: String?,
    val language: String?,
    val title: String?,
    val description: String?,
    val imageUrl: Uri?,
    val promoImageUrl: Uri?,
    val subscription: ProductSubscription?
)
