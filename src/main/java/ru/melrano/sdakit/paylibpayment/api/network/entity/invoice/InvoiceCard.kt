package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

/**
 * Data class to contain values of card
 */
public data class InvoiceCard(
    val id: Int,
    val maskedNumber: String?,
    val paymentSystem: String?,
    val paymentWay: InvoiceCardPaymentWay?,
    val image: String?,
    val bankInfo: InvoiceBankInfo?,
    val loyaltyAvailability: Boolean,
    val loyalty: InvoiceLoyalty?
)
