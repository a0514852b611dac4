/*
 * Pairs the id of a newly created purchase with its invoice id.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.purchases

data class CreatedPurchaseInfo(val purchaseId: String, val invoiceId: String)
