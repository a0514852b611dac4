/*
 * Wraps a raw token string so tokens compare by value.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class PaylibToken(
    val rawToken: String
)
