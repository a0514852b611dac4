/*
 * Stateless PaymentAction singleton: every reference is one shared instance, so matching checks
 * identity.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public object PaymentWithLoyaltyCompleted : PaymentAction()
