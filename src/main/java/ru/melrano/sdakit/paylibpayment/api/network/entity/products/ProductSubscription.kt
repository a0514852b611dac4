/*
 * Groups a subscription's period, trial, grace and introductory-price terms; every field defaults
 * to null, so any subset can be given.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.products

data class ProductSubscription(
    val subscriptionPeriod: SubscriptionPeriod? = null,
    val freeTrialPeriod: SubscriptionPeriod? = null,
    val gracePeriod: SubscriptionPeriod? = null,
    val introductoryPrice: String? = null,
    val introductoryPriceAmount: String? = null,
    val introductoryPricePeriod: SubscriptionPeriod? = null
)
