/*
 * Singleton payment action marking a completed payment; it carries no data.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public object PaymentCompleted : PaymentAction()
