package ru.melrano.sdakit.paylibpayment.domain.network.request.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content of payment request which is sent to server.
 */
@Serializable
internal data class PaymentRequestJson(

    /**
     * Identifier of user
     */
    @SerialName("user_id")
    val userId: PaymentUserId? = null,

    /**
     * Information about device
     */
    @SerialName("device_info")
    val deviceInfo: Map<String, String>,

    /**
     * List of operations to perform
     */
    @SerialName("operations")
    val operations: List<PaymentOperationJson>,

    @SerialName("return_deeplink")
    val returnDeeplink: String? = null,

    @SerialName("return_url")
    val returnUrl: String? = null,

    @SerialName("success_url")
    val successUrl: String? = null,

    @SerialName("fail_url")
    val failUrl: String? = null
)
