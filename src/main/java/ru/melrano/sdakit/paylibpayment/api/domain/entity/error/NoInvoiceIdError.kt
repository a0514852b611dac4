/*
 * A single shared exception instance carrying no message or cause.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity.error

public object NoInvoiceIdError : PaylibException(null, null)
