/*
 * Builds relative paths under invoices/ from an invoice id; send appends each to the context's
 * base URL.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.invoice

/**
 * Paths of the invoice endpoints.
 */
public class InvoiceApi {
    internal fun invoicePath(invoiceId: String) = "invoices/$invoiceId"
    internal fun smsPath(invoiceId: String) = "invoices/$invoiceId/sms"
    internal fun verifyPhonePath(invoiceId: String) = "invoices/$invoiceId/phone"
}
