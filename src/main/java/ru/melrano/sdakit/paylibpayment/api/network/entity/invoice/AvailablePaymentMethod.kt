/*
 * One payment method option with optional action and disclaimer text.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

public data class AvailablePaymentMethod(
    val method: AvailablePaymentMethodType?,
    val action: String?,
    val disclaimer: String?
)
