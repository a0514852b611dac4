/*
 * A PaymentAction variant carrying one Invoice; equality compares that invoice.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class PaymentMethodRequired(val invoice: Invoice) : PaymentAction()
