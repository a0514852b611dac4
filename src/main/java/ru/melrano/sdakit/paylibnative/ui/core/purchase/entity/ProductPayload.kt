/*
 * Carries a required product id plus an optional quantity, order id and developer payload, with a
 * custom hashCode and toString.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.entity

internal data class ProductPayload(
    val quantity: Int?,
    val productId: String,
    val orderId: String?,
    val developerPayload: String?
) {
    /**
     * Mixes productId, orderId, quantity and developerPayload in that order, counting nulls as 0.
     * equals stays the generated one over the same four fields, so equal objects hash equal.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (developerPayload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "GmarktProductPayload(productId=$productId, orderId=$orderId, quantity=$quantity, developerPayload=$developerPayload)"
}
