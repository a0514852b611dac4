/*
 * Builds InvoiceDetailsViewState values by copying one prebuilt initial state and changing its
 * visibility flags according to the async state type. Loading and None show the invoice details
 * with a loading view. Content shows the pay button and the payment ways. Any other state returns
 * the initial state unchanged, which drops the passed invoice and selections. needToLoadBrandInfo
 * is set once from config at construction, and no branch overrides it.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection.PaymentWayType

internal class DefaultInvoiceDetailsViewStateFactory(
    private val config: PaylibConfig,
) : InvoiceDetailsViewStateFactory {

    /**
     * Everything starts hidden, and the pay button is a Pay placeholder with empty strings.
     * needToLoadBrandInfo is the inverse of long polling, so enabling long polling makes it false.
     */
    private val initialState = InvoiceDetailsViewState(
        invoice = null,
        paymentButtonVisible = false,
        paymentActionStyle = PayButtonState.Pay("", ""),
        invoiceDetailsVisible = false,
        loadingViewVisible = false,
        paymentWaysVisible = false,
        selectedWidget = PaymentWayType.CARD,
        needToLoadBrandInfo = config.isLongPollingEnabled.not(),
        offerInfoVisible = false,
    )

    override fun createViewState(
        invoice: InvoiceVO?,
        state: AsyncState<*>,
        paymentActionStyle: PayButtonState,
        selectedWidget: PaymentWayType,
        offerInfoVisible: Boolean
    ): InvoiceDetailsViewState {
        // In the Loading and None branch, paymentActionStyle is not copied, so it keeps the empty
        // Pay placeholder whatever the caller passed.
        return when (state) {
            is AsyncState.Loading,
            is AsyncState.None -> initialState.copy(
                invoice = invoice,
                paymentButtonVisible = false,
                invoiceDetailsVisible = true,
                loadingViewVisible = true,
                paymentWaysVisible = false,
                selectedWidget = selectedWidget,
                offerInfoVisible = offerInfoVisible,
            )

            is AsyncState.Content<*> -> initialState.copy(
                invoice = invoice,
                paymentButtonVisible = true,
                paymentActionStyle = when {
                    // With WEBPAY selected and the add-card-with-profile flag on, AddCard replaces
                    // the caller's style. With CARD selected and the flag on, the passed style is
                    // kept.
                    selectedWidget == PaymentWayType.WEBPAY && config.isPaylibAddCardFlowWithProfileEnabled ->
                        PayButtonState.AddCard

                    else -> paymentActionStyle
                },
                invoiceDetailsVisible = true,
                loadingViewVisible = false,
                paymentWaysVisible = true,
                selectedWidget = selectedWidget,
                offerInfoVisible = offerInfoVisible,
            )

            else -> initialState
        }
    }
}
