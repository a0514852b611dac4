/*
 * Holds the result of fetching an invoice. It is an immutable data class that implements
 * ResponseWithError, so its meta and error can be read through that shared type, next to the
 * invoice's date, status, cards and payment methods.
 */
package ru.melrano.sdakit.paylibpayment.api.network.response.invoice

import ru.melrano.sdakit.paylibpayment.api.network.entity.ErrorModel
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.AvailablePaymentMethod
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceCard
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceModel
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoicePaymentInfo
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceStatus
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.ResponseWithError

/**
 * No parameter has a default, so invoiceDate, invoiceStatus, cards and methods must always be
 * given non-null values, while every other field may be null.
 */
data class GetInvoiceResponse(
    val applicationCode: String?,
    val applicationName: String?,
    override val meta: RequestMeta?,
    val invoiceDate: String,
    val invoiceStatus: InvoiceStatus,
    val image: String?,
    val invoice: InvoiceModel?,
    val cards: List<InvoiceCard>,
    val methods: List<AvailablePaymentMethod>,
    val paymentInfo: InvoicePaymentInfo?,
    override val error: ErrorModel?,
) : ResponseWithError
