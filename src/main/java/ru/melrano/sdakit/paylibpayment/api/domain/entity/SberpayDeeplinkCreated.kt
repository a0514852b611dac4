/*
 * PaymentAction variant holding one SberPay deeplink string; equality compares that string.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class SberpayDeeplinkCreated(val deeplink: String) : PaymentAction()
