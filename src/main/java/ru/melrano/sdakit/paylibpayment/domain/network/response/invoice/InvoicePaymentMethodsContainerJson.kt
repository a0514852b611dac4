/*
 * Wraps an invoice's payment methods; an absent methods key decodes to null, not empty.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.Serializable

@Serializable
internal data class InvoicePaymentMethodsContainerJson(
    val methods: List<InvoicePaymentMethodJson>? = null,
)
