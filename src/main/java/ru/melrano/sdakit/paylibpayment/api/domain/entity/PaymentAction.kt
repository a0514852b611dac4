/*
 * Sealed root of payment actions, so a when over its subclasses can be exhaustive.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public sealed class PaymentAction
