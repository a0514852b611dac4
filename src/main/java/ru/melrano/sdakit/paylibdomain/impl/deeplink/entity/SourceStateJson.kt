/*
 * Models a deeplink source state as a sealed, serializable hierarchy in which every variant
 * carries an invoiceId, and each variant's SerialName tag decides which class a JSON object
 * decodes into.
 */
package ru.melrano.sdakit.paylibdomain.impl.deeplink.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When encoded polymorphically, kotlinx.serialization writes each subclass's SerialName as a class
 * discriminator, by default a "type" field.
 */
@Serializable
public sealed class SourceStateJson {

    @Serializable
    @SerialName("invoice")
    public data class InvoiceJson(
        val invoiceId: String,
    ): SourceStateJson()

    /**
     * Besides invoiceId, purchaseId and productId are non-null, while orderId, quantity and
     * developerPayload accept null.
     */
    @Serializable
    @SerialName("product")
    public data class ProductJson(
        val invoiceId: String,
        val purchaseId: String,
        val productId: String,
        val orderId: String?,
        val quantity: Int?,
        val developerPayload: String?,
    ): SourceStateJson()

    @Serializable
    @SerialName("application")
    public data class ApplicationJson(
        val invoiceId: String,
        val purchaseId: String,
        val applicationId: String,
        val developerPayload: String?,
    ): SourceStateJson()
}
