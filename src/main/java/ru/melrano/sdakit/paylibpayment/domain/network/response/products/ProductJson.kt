/*
 * Decodes a product listing with every field optional and subscription details nested. Product
 * type and status decode from their uppercase constant names and convert to the api enums by the
 * same name.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.products.ProductStatus
import ru.melrano.sdakit.paylibpayment.api.network.entity.products.ProductType

/**
 * Keys differ from property names in places: image_url fills iconUrl and product_type fills type;
 * price is a number while price_label is a separate string.
 */
@Serializable
internal data class ProductJson(
    @SerialName("product_id") val productId: String? = null,
    @SerialName("product_type") val type: ProductTypeJson? = null,
    @SerialName("product_status") val status: ProductStatusJson? = null,
    @SerialName("price_label") val priceLabel: String? = null,
    val price: Int? = null,
    val currency: String? = null,
    val language: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("image_url") val iconUrl: String? = null,
    @SerialName("promo_image_url") val promoImageUrl: String? = null,
    val subscription: ProductSubscriptionJson? = null,
)

/** Periods are ISO-8601 durations such as P1M. */
@Serializable
internal data class ProductSubscriptionJson(
    @SerialName("subscription_period") val subscriptionPeriod: String? = null,
    @SerialName("free_trial_period") val freeTrialPeriod: String? = null,
    @SerialName("grace_period") val gracePeriod: String? = null,
    @SerialName("introductory_price") val introductoryPrice: String? = null,
    @SerialName("introductory_price_amount") val introductoryPriceAmount: String? = null,
    @SerialName("introductory_price_period") val introductoryPricePeriod: String? = null,
)

@Serializable
internal enum class ProductTypeJson {
    /**
     * Decoded from the exact uppercase names, since no serial names are set.
     */
    NON_CONSUMABLE, CONSUMABLE, SUBSCRIPTION, APPLICATION;

    /**
     * Converts by name, so ProductType needs a constant of each name here or valueOf throws
     * IllegalArgumentException; SUBSCRIPTION maps to ProductType.SUBSCRIPTION.
     */
    fun toProductType() = ProductType.valueOf(name)
}

@Serializable
internal enum class ProductStatusJson {
    ACTIVE, INACTIVE;

    /**
     * Same by-name mapping: ACTIVE becomes ProductStatus.ACTIVE.
     */
    fun toProductStatus() = ProductStatus.valueOf(name)
}
