package ru.melrano.sdakit.paylibdomain.impl.mobileb.interactors

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import ru.melrano.sdakit.paylibdomain.api.mobileb.interactors.MobileBPaymentsInteractor
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibdomain.impl.entity.mapper.responseError
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ActionParams
import ru.melrano.sdakit.paylibpayment.api.network.invoice.InvoiceNetworkClient
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

/** Payment by the phone's mobile account: the disclaimer of that way and the start of the payment. */
internal class MobileBPaymentsInteractorImpl(
    private val paymentModel: PaymentModel,
    private val invoiceNetworkClient: InvoiceNetworkClient,
    private val coroutineDispatchers: CoroutineDispatchers
) : MobileBPaymentsInteractor {

    /**
     * Waits for the first invoice details. A list without a MOBILE way makes first() throw, which
     * runCatching returns as a failure. A null disclaimer becomes "".
     */
    override suspend fun getDisclaimer(): Result<String> = runCatching {
        paymentModel.invoiceDetails.first().paymentWays
            .first { it.type == PaymentWay.Type.MOBILE }.disclaimer.orEmpty()
    }

    /**
     * Starts the payment of the current invoice from the account of [phoneNumber]: the backend
     * checks the number and answers with the confirmation the user is to give (the SMS code).
     */
    override suspend fun startPayment(phoneNumber: String): Result<ActionParams> = runCatching {
        // The network call runs on the io dispatcher.
        withContext(coroutineDispatchers.io) {
            val invoiceId = paymentModel.invoiceDetails.first().invoiceId
            val response = invoiceNetworkClient.verifyPhoneNumber(invoiceId, phoneNumber)
            // Succeeds only when the error object is present with code 0 or NEED_SMS_CODE and
            // userActions is non-null. Anything else throws the backend's error.
            response.userActions?.takeIf { response.error?.code == 0 || response.error?.code == NEED_SMS_CODE }
                ?: throw responseError(response.error, response.meta)
        }
    }

    companion object {
        /**
         * A code this method accepts like 0, since the answer still carries the user actions.
         */
        private const val NEED_SMS_CODE = 5402
    }
}
