/*
 * Carries out invoice calls against the INVOICE context of the network client. Each method logs
 * its call, takes its path from InvoiceApi and, for a POST, its JSON body from InvoiceService,
 * then sends with a parser made by parser. That parser decodes the body into a wire type and
 * converts it to the module's response, carrying the request id as RequestMeta.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.invoice

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentMethod
import ru.melrano.sdakit.paylibpayment.api.network.invoice.InvoiceNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.PostInvoiceResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.RequestSmsResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.VerifyPhoneNumberResponse
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClient
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkResponse
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.invoice.GetInvoiceJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.invoice.PostInvoiceJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.invoice.RequestSmsJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.invoice.VerifyPhoneNumberJson
import kotlinx.serialization.DeserializationStrategy

/**
 * Implementation of [InvoiceNetworkClient]; an error the backend reports inside a successful
 * answer stays in the response's error for the caller to judge.
 */
internal class InvoiceRepository(
    private val invoiceApi: InvoiceApi,
    private val networkClient: NetworkClient,
    private val infoProvider: AppInfoProvider,
    private val invoiceService: InvoiceService,
    private val json: JsonStringFormat,
    loggerFactory: PaylibLoggerFactory,
) : InvoiceNetworkClient {

    private val logger = loggerFactory.get("InvoiceRepository")

    /**
     * A non-null waitSec is sent both as the wait query parameter and as the read timeout: waitSec
     * 25 gives wait=25 and a 35-second read timeout, while null sends a plain GET with the default
     * timeout.
     */
    override fun getInvoice(invoiceId: String, waitSec: Long?): BaseResponse {
        logger.d { "getInvoice($invoiceId, wait=$waitSec)" }
        return networkClient.send(
            invoiceApi.invoicePath(invoiceId), PaylibContext.INVOICE, null,
            waitSec?.let { mapOf("wait" to it.toString()) }, parser(GetInvoiceJson.serializer()), waitSec
        )
    }

    /**
     * Same path and parser as getInvoice, but with loyalty=true in the query and no long poll.
     */
    override fun getFullInvoice(invoiceId: String): BaseResponse {
        logger.d { "getFullInvoice($invoiceId)" }
        return networkClient.send(
            invoiceApi.invoicePath(invoiceId), PaylibContext.INVOICE, null,
            mapOf("loyalty" to "true"), parser(GetInvoiceJson.serializer())
        )
    }

    override fun postInvoice(invoiceId: String, method: PaymentMethod): PostInvoiceResponse {
        // The log names only the payment method's class; the body carries the method's data
        // together with the device info.
        logger.d { "postInvoice($invoiceId, ${method::class.simpleName})" }
        val body = invoiceService.paymentBody(method, infoProvider.getDeviceInfo())
        return networkClient.post(invoiceApi.invoicePath(invoiceId), PaylibContext.INVOICE, body, parser(PostInvoiceJson.serializer()))
    }

    override fun requestSmsWithVerifyCode(invoiceId: String): RequestSmsResponse {
        logger.d { "requestSmsWithVerifyCode($invoiceId)" }
        // Asks for a new code with operation code sms and no value.
        val body = invoiceService.verificationBody("sms", null)
        return networkClient.post(invoiceApi.smsPath(invoiceId), PaylibContext.INVOICE, body, parser(RequestSmsJson.serializer()))
    }

    override fun verifyPhoneNumber(invoiceId: String, phoneNumber: String): VerifyPhoneNumberResponse {
        logger.d { "verifyPhoneNumber($invoiceId)" }
        // Sends operation code phone_number with the entered number; the log leaves the number
        // out.
        val body = invoiceService.verificationBody("phone_number", phoneNumber)
        return networkClient.post(invoiceApi.verifyPhonePath(invoiceId), PaylibContext.INVOICE, body, parser(VerifyPhoneNumberJson.serializer()))
    }

    /**
     * Decodes the body with the given deserializer and converts it with the request id as meta.
     * The cast to R is unchecked, so each call must pair a deserializer with the response type it
     * declares; a SerializationException from decoding is turned into ParseError by handle.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <R> parser(deserializer: DeserializationStrategy<JsonResponse>) =
        NetworkClient.ResponseParser { response: NetworkResponse ->
            json.decodeFromString(deserializer, response.json).toResponse(RequestMeta(response.headers.requestId.value)) as R
        }
}
