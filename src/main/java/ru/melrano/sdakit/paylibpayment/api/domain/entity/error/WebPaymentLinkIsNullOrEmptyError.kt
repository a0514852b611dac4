/*
 * A single shared exception instance with no message and no cause, so comparisons are by identity.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity.error

@Suppress("TooGenericExceptionThrown")
object WebPaymentLinkIsNullOrEmptyError : Exception()
