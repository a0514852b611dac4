/*
 * Holds the purchase type, purchase id and invoice id, which PurchaseProviderImpl assembles only
 * when all three are known.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.entity

internal data class PurchasePayload(
    val purchaseType:PurchaseType,
    val purchaseId:String,
    val invoiceId:String
){
      enum class PurchaseType{
        APPLICATION, PRODUCT
    }

    override fun toString(): String =
        "GmarktPurchasePayload(purchaseType=$purchaseType, purchaseId=$purchaseId, invoiceId=$invoiceId)"
}
