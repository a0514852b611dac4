package ru.melrano.sdakit.paylibnative.ui.screens.cards

import androidx.annotation.StringRes
import ru.melrano.sdakit.paylibnative.ui.domain.PaymentStatus
import ru.melrano.sdakit.paylibnative.ui.screens.cards.viewobjects.CardItem
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO

/** The cards screen: the saved cards, the invoice, and whether a payment is running. */
internal data class CardsState(
    val cards: List<CardItem>,
    val hasNewPaymentWay: Boolean,
    val selectionMode: CardsViewModel.SelectionMode,
    val paymentStatus: PaymentStatus,
    val invoice: InvoiceVO?,
    val isAddCardEnabled: Boolean,
    @StringRes val addCardButtonTextRes: Int
)
