/*
 * Models the payment flow as a closed set of states: three source groups (product, application and
 * invoice), each with its own argument type, plus the argument-free idle and dismissed states.
 * Every group state carries its group's flow arguments, so the launch inputs stay readable at each
 * stage. The product and application groups each define Started, InvoiceCreated, Finishing and
 * Failed states. The invoice group has no InvoiceCreated state.
 */
package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason

/**
 * Internal state of the Paylib module.
 */
sealed class PaylibState {

    /**
     * This is not itself a PaylibState, so it only travels inside one; being sealed, a when over
     * it can be exhaustive without an else branch.
     */
    sealed class FlowArgs

    sealed class ProductSourceGroup : PaylibState() {

        /**
         * @param productId required
         * @param orderId optional
         * @param quantity optional
         * @param developerPayload optional
         * */
        data class ProductFlowArgs(
            val productId: String,
            val orderId: String?,
            val quantity: Int?,
            val developerPayload: String?
        ) :
            FlowArgs()

        /**
         * Every product state must supply this exact argument type, so code holding any
         * ProductSourceGroup reads flowArgs without casting.
         */
        abstract val flowArgs: ProductFlowArgs

        data class Started(override val flowArgs: ProductFlowArgs) : ProductSourceGroup()

        data class InvoiceCreated(
            val invoiceId: String,
            val purchaseId: String,
            override val flowArgs: ProductFlowArgs
        ) : ProductSourceGroup()

        data class Finishing(
            val invoiceId: String,
            val purchaseId: String,
            val finishReason: FinishReason,
            override val flowArgs: ProductFlowArgs
        ) : ProductSourceGroup()

        /**
         * Nullable ids let a failure exist before any invoice or purchase was created, and
         * errorCode may be absent too.
         */
        data class Failed(
            val invoiceId: String?,
            val purchaseId: String?,
            val errorCode: Int?,
            override val flowArgs: ProductFlowArgs
        ) : ProductSourceGroup()
    }

    sealed class ApplicationSourceGroup : PaylibState() {

        data class ApplicationFlowArgs(
            val applicationId: String,
            val developerPayload: String?
        ) :
            FlowArgs()

        abstract val flowArgs: ApplicationFlowArgs

        data class Started(override val flowArgs: ApplicationFlowArgs) :
            ApplicationSourceGroup()

        data class InvoiceCreated(
            val invoiceId: String,
            val purchaseId: String,
            override val flowArgs: ApplicationFlowArgs
        ) : ApplicationSourceGroup()

        data class Finishing(
            val invoiceId: String,
            val purchaseId: String,
            val finishReason: FinishReason,
            override val flowArgs: ApplicationFlowArgs
        ) : ApplicationSourceGroup()

        data class Failed(
            val invoiceId: String?,
            val purchaseId: String?,
            val errorCode: Int?,
            override val flowArgs: ApplicationFlowArgs
        ) : ApplicationSourceGroup()
    }

    sealed class InvoiceSourceGroup : PaylibState() {
        /**
         * The invoice id already arrives with the arguments, so this group's Finishing and Failed
         * states hold no separate ids.
         */
        data class InvoiceFlowArgs(val invoiceId: String) : FlowArgs()

        abstract val flowArgs: InvoiceFlowArgs

        data class Started(override val flowArgs: InvoiceFlowArgs) :
            InvoiceSourceGroup()

        data class Finishing(
            val finishReason: FinishReason,
            override val flowArgs: InvoiceFlowArgs
        ) : InvoiceSourceGroup()

        data class Failed(
            val errorCode: Int?,
            override val flowArgs: InvoiceFlowArgs
        ) : InvoiceSourceGroup()

    }

    /**
     * Objects with no flow arguments, so each is a single shared instance compared by identity.
     */
    object IdleState : PaylibState()

    object DismissedState : PaylibState()

}
