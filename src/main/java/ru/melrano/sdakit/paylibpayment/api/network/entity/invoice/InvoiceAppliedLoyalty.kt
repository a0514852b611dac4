/*
 * Applied loyalty service with its change rate, optional bonuses and image.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

public data class InvoiceAppliedLoyalty(
    val serviceCode: String,
    val serviceName: String,
    val changeRate: Double,
    val paymentBonus: Int?,
    val awardBonus: Int?,
    val image: String?
)
