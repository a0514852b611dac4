package ru.melrano.sdakit.paylibdomain.api.deeplink.entity

/**
 * Data class representing details used to create deeplink. Contains source state
 * and payment type.
 */
public data class DeeplinkDetails(
    val sourceState: SourceState?,
    val deeplinkPaymentType: DeeplinkPaymentType
)
