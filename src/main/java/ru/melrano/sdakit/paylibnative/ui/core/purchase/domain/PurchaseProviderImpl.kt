/*
 * Builds a PurchasePayload from a snapshot of the current PaylibState, read from
 * PaylibStateManager. Each state subtype is matched. Failed, Finishing and InvoiceCreated in the
 * application and product groups supply their own purchase and invoice ids along with the matching
 * purchase type. Started, dismissed, idle and every invoice-source state supply nothing. A payload
 * is returned only when all three values end up non-null.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.domain

import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchasePayload
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibState
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager

internal class PurchaseProviderImpl(private val paylibStateManager: PaylibStateManager) : PurchaseProvider {
    /**
     * getState() is called once per provide(). Because run makes that state the receiver,
     * this.purchaseId in the branches below reads the state's own field.
     */
    override fun provide(): PurchasePayload? = paylibStateManager.getState().run {
        // These vals have no initializers, so every when branch must assign all three before the
        // null check below reads them.
        val purchaseType: PurchasePayload.PurchaseType?
        val invoiceId: String?
        val purchaseId: String?
        when(this){
            is PaylibState.ApplicationSourceGroup.Failed -> {
                purchaseId = this.purchaseId
                invoiceId = this.invoiceId
                purchaseType = PurchasePayload.PurchaseType.APPLICATION
            }

            is PaylibState.ApplicationSourceGroup.Finishing -> {
                purchaseId = this.purchaseId
                invoiceId = this.invoiceId
                purchaseType = PurchasePayload.PurchaseType.APPLICATION
            }

            is PaylibState.ApplicationSourceGroup.InvoiceCreated -> {
                purchaseId = this.purchaseId
                invoiceId = this.invoiceId
                purchaseType = PurchasePayload.PurchaseType.APPLICATION
            }

            is PaylibState.ApplicationSourceGroup.Started -> {
                purchaseId = null
                invoiceId = null
                purchaseType = null
            }

            is PaylibState.DismissedState -> {
                purchaseId = null
                invoiceId = null
                purchaseType = null
            }

            is PaylibState.IdleState -> {
                purchaseId = null
                invoiceId = null
                purchaseType = null
            }

            is PaylibState.InvoiceSourceGroup -> {
                purchaseId = null
                invoiceId = null
                purchaseType = null
            }

            is PaylibState.ProductSourceGroup.Failed -> {
                purchaseId = this.purchaseId
                invoiceId = this.invoiceId
                purchaseType = PurchasePayload.PurchaseType.PRODUCT
            }

            is PaylibState.ProductSourceGroup.Finishing -> {
                purchaseId = this.purchaseId
                invoiceId = this.invoiceId
                purchaseType = PurchasePayload.PurchaseType.PRODUCT
            }

            is PaylibState.ProductSourceGroup.InvoiceCreated -> {
                purchaseId = this.purchaseId
                invoiceId = this.invoiceId
                purchaseType = PurchasePayload.PurchaseType.PRODUCT
            }

            is PaylibState.ProductSourceGroup.Started -> {
                purchaseId = null
                invoiceId = null
                purchaseType = null
            }
        }

        // If any of the three is null, the result is null rather than a partial payload. Example:
        // a ProductSourceGroup.Finishing state with purchaseId "p1" and invoiceId null gives null.
        // The states that set all three to null always end here too.
        if (purchaseId != null && invoiceId != null && purchaseType != null) {
            PurchasePayload(
                purchaseId = purchaseId,
                invoiceId = invoiceId,
                purchaseType = purchaseType,
            )
        } else null
    }
}
