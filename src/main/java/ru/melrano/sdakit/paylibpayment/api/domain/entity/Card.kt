/*
 * Holds one payment card's display text, optional image and bank name, loyalty details and an
 * integer payment way code.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class Card(
    val id: String,
    val info: String,
    val image: String?,
    val bankName: String?,
    val loyaltyAvailability: Boolean,
    val loyalty: Loyalty?,
    val paymentWay: Int
)
