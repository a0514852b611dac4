/*
 * Sealed payment way inside deeplink details, where kotlinx.serialization picks the subclass by
 * its serial name: sberpay, sbp or tinkoff_p.
 */
package ru.melrano.sdakit.paylibdomain.impl.deeplink.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class DeeplinkPaymentWayJson {
    @Serializable
    @SerialName("sberpay")
    object SberPayWay : DeeplinkPaymentWayJson()

    @Serializable
    @SerialName("sbp")
    object SbpWay : DeeplinkPaymentWayJson()

    @Serializable
    @SerialName("tinkoff_p")
    data class Tinkoff(
        @SerialName("is_successful")
        val isSuccessful: Boolean
    ) : DeeplinkPaymentWayJson()

}
