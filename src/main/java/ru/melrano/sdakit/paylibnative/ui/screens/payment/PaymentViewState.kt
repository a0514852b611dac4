package ru.melrano.sdakit.paylibnative.ui.screens.payment

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardVO

/**
 * Represents the state of the payment view, containing relevant information for rendering the UI.
 *
 * This class holds the current payment state, a list of available cards, invoice details,
 * and UI-related properties such as button styles and loading messages.
 */
internal data class PaymentViewState(
    val paymentState: AsyncState<Unit>,
    val cards: List<CardVO>,
    val invoice: InvoiceVO?,
    val showCards: Boolean = false,
    val selectedCard: CardVO?,
    val actionButtonStyle: PayButtonState,
    val needToLoadBrandInfo: Boolean,
    val loadingUserMessage: String?,
    val isCheckoutButtonEnabled: Boolean = true
)
