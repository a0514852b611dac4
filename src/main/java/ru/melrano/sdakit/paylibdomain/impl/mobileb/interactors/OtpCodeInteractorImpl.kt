/*
 * Runs the SMS one-time-code steps of a mobile payment against the invoice API. It reads the
 * current invoice id from the payment model's invoiceDetails flow and calls the network client on
 * the IO dispatcher. Both methods wrap every failure, including their own IllegalStateException
 * throws, in a Result. A phone number that still needs an SMS code comes back as a failed Result
 * carrying SmsCodeVerificationException with the extra params for the next step.
 */
package ru.melrano.sdakit.paylibdomain.impl.mobileb.interactors

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import ru.melrano.sdakit.paylibdomain.api.mobileb.SmsCodeVerificationException
import ru.melrano.sdakit.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ExtraParams
import ru.melrano.sdakit.paylibpayment.api.network.invoice.InvoiceNetworkClient
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

internal class OtpCodeInteractorImpl(
    private val paymentModel: PaymentModel,
    private val invoiceNetworkClient: InvoiceNetworkClient,
    private val coroutineDispatchers: CoroutineDispatchers
) : MoblieBOtpCodeInteractor {

    /**
     * Succeeds only when the response holds a user choice keyed "got_sms_code" with extra params
     * and its error code is 0. A missing error object gives a null code, so that case fails too.
     */
    override suspend fun requestSmsWithVerifyCode(): Result<ExtraParams> = runCatching {
        withContext(coroutineDispatchers.io) {
            // first() suspends until the flow emits, then uses that single invoice snapshot.
            val invoiceDetails = paymentModel.invoiceDetails.first()
            val smsActionResponse = invoiceNetworkClient.requestSmsWithVerifyCode(invoiceDetails.invoiceId)
            val extraParams = smsActionResponse
                .userActions
                ?.userChoices
                ?.find { it.updateKey == GOT_SMS_CODE_UPDATE_KEY }
                ?.extraParams
            if (extraParams == null) throw IllegalStateException()
            val errorCode = smsActionResponse
                .error
                ?.code
            if (errorCode != SUCCESSFUL_OPERATION_CODE) throw IllegalStateException()
            extraParams
        }
    }

    override suspend fun verifyPhoneNumber(phoneNumber: String): Result<Unit> = runCatching {
        withContext(coroutineDispatchers.io) {
            val invoiceDetails = paymentModel.invoiceDetails.first()
            val verifyPhoneResponse = invoiceNetworkClient.verifyPhoneNumber(invoiceDetails.invoiceId, phoneNumber)
            // Code 5402 means an SMS code must still be entered. Any other code, or a null error,
            // fails with IllegalStateException.
            when (verifyPhoneResponse.error?.code) {
                SUCCESSFUL_OPERATION_CODE -> Unit
                NEED_SMS_CONFIRM_CODE -> {
                    val extraParams = verifyPhoneResponse
                        .userActions
                        ?.userChoices
                        ?.find { it.updateKey == GOT_SMS_CODE_UPDATE_KEY }
                        ?.extraParams
                    if (extraParams == null) throw IllegalStateException()
                    // Thrown on purpose so callers get the extra params through the Result's
                    // exception.
                    throw SmsCodeVerificationException(extraParams)
                }
                else -> throw IllegalStateException()
            }
        }
    }

    private companion object {
        private const val NEED_SMS_CONFIRM_CODE = 5402
        private const val SUCCESSFUL_OPERATION_CODE = 0
        private const val GOT_SMS_CODE_UPDATE_KEY = "got_sms_code"
    }
}
