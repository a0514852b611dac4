/*
 * Pairs a purchase id with an invoice id, both nullable.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.applications

public data class ApplicationInfo(
    val purchaseId: String?,
    val invoiceId: String?
)
