/*
 * PaymentAction variant carrying a web payment link as a plain string.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class WebPaymentLinkCreated(val webPaymentLink: String) : PaymentAction()
