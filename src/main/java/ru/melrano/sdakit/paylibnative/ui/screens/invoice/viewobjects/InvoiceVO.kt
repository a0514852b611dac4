/*
 * Display-ready invoice data: id, title, amount and pay-by-card action as strings, an optional
 * icon, the payment ways, a valid-cards flag and the loyalty state.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects

import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay

internal data class InvoiceVO(
    val invoiceId: String,
    val icon: String?,
    val title: String,
    val visibleAmount: String,
    val hasValidCards: Boolean,
    val paymentWays: List<PaymentWay>,
    val paymentActionByCard: String,
    val loyaltyInfoState: Invoice.LoyaltyInfoState
)
