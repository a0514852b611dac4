package ru.rustore.sdk.billingclient

/**
 * The billing client's entry for calls that need no client instance, such as
 * `checkPurchasesAvailability` (in `utils.pub`).
 */
object RuStoreBillingClient
