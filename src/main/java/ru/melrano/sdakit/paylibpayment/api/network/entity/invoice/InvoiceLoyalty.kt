/*
 * Describes a loyalty service: code, name and changeRate are required, while balance, amount
 * limits and labels may be null.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

data class InvoiceLoyalty(
    val serviceCode: String,
    val serviceName: String,
    val changeRate: Double,
    val balance: Int?,
    val minAmount: Int?,
    val maxAmount: Int?,
    val visualAmount: String?,
    val label: String?,
    val visualLabel: String?
)
