package ru.melrano.sdakit.paylibpayment.api.network.invoice

import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentMethod
import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.PostInvoiceResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.RequestSmsResponse
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.VerifyPhoneNumberResponse

/**
 * Client for an invoice: its details, its payment, and the SMS steps of a mobile payment.
 */
public interface InvoiceNetworkClient {
    /**
     * The invoice (a GetInvoiceResponse); with waitSec the backend may hold the answer that long
     * for a status change.
     */
    public fun getInvoice(invoiceId: String, waitSec: Long? = null): BaseResponse

    /**
     * The invoice with the loyalty details of its cards (a GetInvoiceResponse).
     */
    public fun getFullInvoice(invoiceId: String): BaseResponse

    /**
     * Unlike getInvoice and getFullInvoice, this and the two SMS calls return typed responses, so
     * callers need no cast.
     */
    public fun postInvoice(invoiceId: String, method: PaymentMethod): PostInvoiceResponse

    /**
     * One of the two SMS steps of a mobile payment; verifyPhoneNumber below is the other.
     */
    public fun requestSmsWithVerifyCode(invoiceId: String): RequestSmsResponse

    public fun verifyPhoneNumber(invoiceId: String, phoneNumber: String): VerifyPhoneNumberResponse
}
