package ru.melrano.sdakit.paylibpayment.domain.network.response.products

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.products.Product
import ru.melrano.sdakit.paylibpayment.api.network.entity.products.ProductStatus
import ru.melrano.sdakit.paylibpayment.api.network.entity.products.ProductSubscription
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.products.ProductsResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.DigitalShopErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * Response representation of a products request.
 */
@Serializable
internal data class GetProductsJson(
    @SerialName("code")
    val code: Int? = null,
    @SerialName("message")
    val errorMessage: String? = null,
    @SerialName("description")
    val errorDescription: String? = null,
    @SerialName("errors")
    val errors: List<DigitalShopErrorJson>? = null,
    @SerialName("payload")
    val products: List<ProductJson>? = null
) : JsonResponse {

    /**
     * Maps the raw JSON to the domain response. A missing code becomes 0. A null errors or payload
     * list stays null rather than becoming empty.
     */
    override fun toResponse(meta: RequestMeta): ProductsResponse = ProductsResponse(
        meta = meta,
        code = code ?: 0,
        errorMessage = errorMessage,
        errorDescription = errorDescription,
        errors = errors?.map(DigitalShopErrorJson::toError),
        products = products?.map {
            // Each missing field gets a fixed default: productId becomes an empty string and type
            // stays null. The status default stays as already noted. Nullable text and price fields
            // pass through unchanged, URL strings are parsed to Uri only when present, and each
            // subscription period string goes through SubscriptionPeriodParser.parse only when non-null. The subscription
            // object is built only when one is present.
            Product(
                it.productId ?: "",
                it.type?.toProductType(),
                // a missing status falls back to the second status value
                it.status?.toProductStatus() ?: ProductStatus.INACTIVE,
                it.priceLabel,
                it.price,
                it.currency,
                it.language,
                it.title,
                it.description,
                it.iconUrl?.let(Uri::parse),
                it.promoImageUrl?.let(Uri::parse),
                it.subscription?.let { subscription ->
                    ProductSubscription(
                        subscription.subscriptionPeriod?.let(SubscriptionPeriodParser::parse),
                        subscription.freeTrialPeriod?.let(SubscriptionPeriodParser::parse),
                        subscription.gracePeriod?.let(SubscriptionPeriodParser::parse),
                        subscription.introductoryPrice,
                        subscription.introductoryPriceAmount,
                        subscription.introductoryPricePeriod?.let(SubscriptionPeriodParser::parse)
                    )
                }
            )
        }
    )
}
