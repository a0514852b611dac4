package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * Something that may name the purchase and invoice it concerns.
 */
public interface PurchasePayloadHolder {
    /**
     * Null when no purchase is named; check it before reading its fields.
     */
    public val purchasePayload: PurchasePayload?
}
