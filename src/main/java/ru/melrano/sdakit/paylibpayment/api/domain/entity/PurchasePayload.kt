/*
 * Both identifiers are nullable, so a payload may hold a purchase id, an invoice id, both or
 * neither.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class PurchasePayload(val purchaseId: String?, val invoiceId: String?)
