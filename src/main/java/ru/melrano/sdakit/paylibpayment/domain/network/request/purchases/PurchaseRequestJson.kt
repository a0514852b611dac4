package ru.melrano.sdakit.paylibpayment.domain.network.request.purchases

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of a purchase creation: the product's id as its name, and its price. */
@Serializable
internal data class CreatePurchaseRequestJson(
    val amount: Int?,
    val name: String,
    val description: String,
    val currency: String,
)

/** Body of a purchase confirmation. */
@Serializable
internal data class ConfirmPurchaseRequestJson(
    @SerialName("developer_payload") val developerPayload: String?,
)
