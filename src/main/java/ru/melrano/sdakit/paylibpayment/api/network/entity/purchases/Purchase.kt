/*
 * Records one purchase of a product: only productId is required, while the purchase and invoice
 * ids, order details, amount, quantity, time, state and developer payload may each be null.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.purchases

import java.util.Date
import ru.melrano.sdakit.paylibpayment.api.network.entity.products.ProductType

data class Purchase(
    val applicationCode: String?,
    val purchaseId: String?,
    val productId: String,
    val productType: ProductType?,
    val invoiceId: String?,
    val description: String?,
    val language: String?,
    val purchaseTime: Date?,
    val orderId: String?,
    val amountLabel: String?,
    val amount: Int?,
    val currency: String?,
    val quantity: Int?,
    val purchaseState: PurchaseState?,
    val developerPayload: String?
)
