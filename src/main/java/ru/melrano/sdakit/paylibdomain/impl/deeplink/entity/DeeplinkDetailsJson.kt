/*
 * Serializable deeplink details that pair an optional source state with the payment way, read from
 * the snake_case keys source_state and deeplink_payment_type.
 */
package ru.melrano.sdakit.paylibdomain.impl.deeplink.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeeplinkDetailsJson(
    @SerialName("source_state") val sourceState: SourceStateJson?,
    @SerialName("deeplink_payment_type") val deeplinkPaymentType: DeeplinkPaymentWayJson
)
