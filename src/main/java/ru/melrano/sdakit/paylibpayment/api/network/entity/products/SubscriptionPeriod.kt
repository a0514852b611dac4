/*
 * Expresses a period length as separate year, month and day counts.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.products

data class SubscriptionPeriod(val years: Int, val months: Int, val days: Int)
