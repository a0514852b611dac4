package ru.melrano.sdakit.paylibdomain.api.deeplink.entity

/**
 * Sealed class representing source state. Can be:
 * [Invoice], [Product] or [Application]
 */
public sealed class SourceState {

    /**
     * Class representing source state in case of invoice
     * @property invoiceId string parameter representing invoice id
     */
    public data class Invoice internal constructor(val invoiceId: String) : SourceState()

    /**
     * Class representing source state in case of product
     * @property invoiceId string parameter representing invoice id
     * @property purchaseId string parameter representing purchase id
     * @property productId string parameter representing product id
     * @property orderId string parameter representing order id
     * @property quantity number representing quantity of products
     * @property developerPayload string parameter representing developer's payload
     */
    public data class Product internal constructor(
        val invoiceId: String,
        val purchaseId: String,
        val productId: String,
        val orderId: String?,
        val quantity: Int?,
        val developerPayload: String?
    ) : SourceState()

    /**
     * Class representing source state in case of application
     * @property applicationId string parameter representing application id
     * @property invoiceId string parameter representing invoice id
     * @property purchaseId string parameter representing purchase id
     * @property developerPayload string parameter representing developer's payload
     */
    public data class Application internal constructor(
        val applicationId: String,
        val invoiceId: String,
        val purchaseId: String,
        val developerPayload: String?
    ) : SourceState()
}
