package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

/**
 * Data class to describe action params
 */
public data class ActionParams(
    val userChoices: List<UserAction>?,
    val status: String?
)
