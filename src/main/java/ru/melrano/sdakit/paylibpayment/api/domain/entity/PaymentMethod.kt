package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * Sdk method to perform payment for Purchase.
 */
public sealed class PaymentMethod {

    /**
     * Pay by card.
     */
    public data class ByCard(val card: Card) : PaymentMethod()

    /**
     * Pay by mobile payment.
     *
     * @param phoneNumber phone
     */
    public data class Mobile(val phoneNumber: String) : PaymentMethod()

    /**
     * Pay by TinkoffPay.
     */
    public data class TinkoffPay(
        val successUrl: String,
        val failUrl: String
    ) : PaymentMethod()

    /**
     * Pay by Sbp.
     *
     * @param deeplink SBP deeplink
     */
    public data class Sbp(val deeplink: String) : PaymentMethod()

    /** Pay by SberPay deeplink */
    public data class ViaSberPayLink(val returnDeepLink: String) : PaymentMethod()

    /**
     * Pay by bonuses on your loyalty card.
     *
     * @param operations codes and values of loyalty operations to make a payment
     */
    public data class WithLoyalty(val operations: List<PaymentOperation>) : PaymentMethod()

    /**
     * Pay via the web payment form.
     *
     * @param isCardShouldBeSaved a flag indicating whether to save the card after successful payment
     */
    public data class Web(val isCardShouldBeSaved: Boolean) : PaymentMethod()
}
