/*
 * Pairs a PurchaseState from the payment API with an optional trace id.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.entity

import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.PurchaseState

internal data class PurchaseStatePayload(
    val state:PurchaseState,
    val traceId: String?,
)
