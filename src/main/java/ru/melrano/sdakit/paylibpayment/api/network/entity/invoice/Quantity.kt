/*
 * Holds a non-null measured amount: a Double value with its unit string.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

data class Quantity(
    val value: Double,
    val unit: String
)
