/*
 * Decodes a required numeric value with its unit; neither may be missing.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class QuantityJson(val value: Double, val unit: String)
