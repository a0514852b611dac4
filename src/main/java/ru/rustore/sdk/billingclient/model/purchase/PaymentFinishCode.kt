package ru.rustore.sdk.billingclient.model.purchase

/** How a payment for a purchase ended. */
enum class PaymentFinishCode {
    /**
     * Only SUCCESSFUL_PAYMENT and NOT_PAID come from PurchasesUseCase's mapping of the sheet's
     * result.
     */
    SUCCESSFUL_PAYMENT,
    ANOTHER_PAYMENT_IN_PROGRESS,
    FOREIGN_PURCHASE,
    NOT_PAID,
    PRODUCT_ALREADY_OWNED,
    UNAVAILABLE_PRODUCT,
}
