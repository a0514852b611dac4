/*
 * Holds a kotlinx-serializable request body whose JSON keys are application_code and
 * developer_payload; the payload may be null.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.request.applications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BuyApplicationRequestJson(
    @SerialName("application_code")
    val appsCode: String,
    @SerialName("developer_payload")
    val developerPayload: String?
)
