package ru.melrano.sdakit.paylibdomain.api.model

import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.entity.ConfirmPaymentResult
import ru.melrano.sdakit.paylibdomain.api.entity.FinalPaymentState
import ru.melrano.sdakit.paylibdomain.api.entity.PaymentStatusPayload
import ru.melrano.sdakit.paylibdomain.api.entity.ResultInfo
import ru.melrano.sdakit.paylibdomain.impl.model.CardsFlow
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentOperation

/**
 * [PaymentModel] is a model for interaction with payment model through this model we can:
 *      * initialize invoice
 *      * fetch invoice details
 *      * get available cards / initialize afps
 *      * confirm payment
 * */
public interface PaymentModel {

    /**
     * Nullable because initializeInvoice accepts a null invoiceId.
     */
    public val initialInvoiceId: Flow<String?>

    public val selectedCard: Flow<PaylibSelectedItem>
    /**
     * The nullable variant lets observers see the state before any card is chosen, where
     * selectedCard has no null to emit.
     */
    public val selectedCardOrNull: Flow<PaylibSelectedItem?>

    /**
     * Read synchronously, unlike the flow members, so callers get a snapshot that later payment
     * steps can change.
     */
    public val currentPaymentState: FinalPaymentState

    /**
     * Sets the start invoiceId, [invoiceId] can be null, if need set product card Id or order Id use
     * [initializeInvoice] with invoiceId parameter.
     * */
    public fun initializeInvoice(invoiceId: String?)

    /**
     * Method fetches invoice information details from Big2 and sets it to [invoiceDetails] flow.
     * */
    public fun fetchInvoiceDetails(force: Boolean = false): Flow<AsyncState<ResultInfo>>

    /**
     * Returns all invoices from response payload related with current invoiceId.
     */
    public fun fetchAllInvoiceDetails(force: Boolean = false): Flow<AsyncState<ResultInfo>>

    /**
     * Store and provide details related to invoice, found by invoiceId of specific order<br/>
     * Includes:
     *  * currency, amount
     *  * cardBindingId (if force binding card)
     *  * ...
     *
     * Call [fetchInvoiceDetails] to initialize [invoiceDetails] flow.
     * */
    public val invoiceDetails: Flow<PaylibInvoiceDetails>

    /**
     * Adds card to deviceInfo model and calls method [fetchInvoiceDetails]
     * */
    public fun selectCard(cardId: String)

    /**
     * Adds loyalty to deviceInfo model and calls method [fetchInvoiceDetails]
     * */
    public fun selectPayWithLoyalty(operations: List<PaymentOperation>)

    /**
     * Uses url from [ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.AFPSResponse] to
     * make request, that returns url to launch billing SDK application.
     * */
    public fun selectViaSbpLink(url: String)

    /**
     * Uses the successUrl & failUrl of Tinkoff Pay payment for payment.
     * */
    public fun selectViaTinkoffPay(successUrl: String, failUrl: String)

    /**
     * Selects payment via web payment link.
     * */
    public fun selectViaWebPaymentLink(isCardShouldBeSaved: Boolean)

    /**
     * Uses deeplink [url] for open application under control of partners deeplinks.
     * */
    public fun selectViaSberPayLink(url: String)

    /**
     * Progress and outcome arrive as AsyncState emissions, so collectors should expect
     * intermediate states before the final ConfirmPaymentResult.
     */
    public fun confirmPayment(): Flow<AsyncState<ConfirmPaymentResult>>
    /**
     * CardsFlow comes from the impl package, so this public interface depends on an implementation
     * type.
     */
    public val cards: CardsFlow

    /**
     * A null invoiceExecutingTime is accepted; the parameter type leaves the choice of execution
     * time to the implementation.
     */
    public fun getPaymentStatusForExecutedInvoice(
        invoiceExecutingTime: Long?
    ): Flow<AsyncState<PaymentStatusPayload>>
}
