/*
 * PaymentAction variant carrying an SBP form URL as a plain string.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class SbpUrlReceived(val formUrl: String) : PaymentAction()
