/*
 * PaymentAction variant carrying a TinkoffPay form URL as a plain string.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class TinkoffPayUrlReceived(val formUrl: String) : PaymentAction()
