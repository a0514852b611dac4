/*
 * Describes an invoice to pay: order and invoice ids, title and icon, the amount kept both as a
 * Long and as ready-made text, an optional currency, the cards and payment ways on offer, an
 * optional payment instrument and a three-value loyalty info state.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public data class Invoice(
    val invoiceId: String,
    val orderId: String,
    val icon: String,
    val title: String,
    val amountValue: Long,
    val visibleAmount: String,
    val currency: String?,
    val cards: List<Card>,
    val paymentWays: List<PaymentWay>,
    val paymentInstrument: PaymentInstrument?,
    val loyaltyInfoState: LoyaltyInfoState,
    val isSubscription: Boolean
) {
    public enum class LoyaltyInfoState {
        NONE,
        READY_TO_LOAD,
        LOADED
    }
}
