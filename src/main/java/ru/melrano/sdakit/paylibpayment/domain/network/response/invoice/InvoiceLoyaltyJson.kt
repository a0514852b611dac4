package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Loyalty bonuses a card can pay with. */
@Serializable
internal data class InvoiceCardLoyaltyInfoJson(
    @SerialName("service_code") val serviceCode: String? = null,
    @SerialName("service_name") val serviceName: String? = null,
    @SerialName("change_rate") val changeRate: Double? = null,
    val balance: Int? = null,
    @SerialName("min_amount") val minAmount: Int? = null,
    @SerialName("max_amount") val maxAmount: Int? = null,
    @SerialName("visual_amount") val visualAmount: String? = null,
    val label: String? = null,
    @SerialName("visual_label") val visualLabel: String? = null,
)

/** Loyalty bonuses applied to a paid invoice. */
@Serializable
internal data class InvoiceAppliedLoyaltyJson(
    @SerialName("service_code") val serviceCode: String,
    @SerialName("service_name") val serviceName: String,
    @SerialName("change_rate") val changeRate: Double,
    @SerialName("payment_bonus") val paymentBonus: Int? = null,
    @SerialName("award_bonus") val awardBonus: Int? = null,
    val image: String? = null,
)
