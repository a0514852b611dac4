package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

/**
 * The instrument a paid invoice was paid with.
 */
public enum class InvoicePaymentInstrumentType {
    CARD,
    APP,
    WEB,
    PHONE,
    AGREEMENT,
    FAST_OPERATION
}
