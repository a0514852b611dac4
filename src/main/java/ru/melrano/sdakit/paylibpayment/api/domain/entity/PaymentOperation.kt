/*
 * One entry of PaymentMethod.WithLoyalty's list: an integer operation plus string code and value.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class PaymentOperation(val operation: Int, val code: String, val value: String)
