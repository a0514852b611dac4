package ru.melrano.sdakit.paylibpayment.domain.network.request.invoice

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * These information is getting for the operations to process
 */
@Serializable
internal data class VerificationOperationJson(

    /**
     * Type of operation
     */
    @Required
    @SerialName("operation")
    val operation: String = "payment",

    /**
     * Code of operation
     */
    @SerialName("code")
    val code: String,

    /**
     * Value of content
     */
    @SerialName("value")
    val value: String?
)
