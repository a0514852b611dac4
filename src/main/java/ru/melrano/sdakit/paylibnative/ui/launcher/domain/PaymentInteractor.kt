package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.routing.Screen

/**
 * Prepares the payment model for the screen the sheet opens on: a flow that returns from a bank
 * app goes on with the invoice its return deeplink names.
 */
internal class PaymentInteractor(
    private val paylibStateManager: PaylibStateManager,
    private val launcherUseCase: LauncherUseCase,
    private val paymentModel: PaymentModel,
    loggerFactory: PaylibLoggerFactory
) {
    private val logger = loggerFactory.get("PaymentInteractor")

    fun start(): Screen {
        // Only a Finishing state names an invoice to go on with. Every other state gives null, and
        // the payment model is then left untouched.
        val invoiceId = when (val state = paylibStateManager.getState()) {
            is PaylibState.ProductSourceGroup.Finishing -> state.invoiceId
            is PaylibState.ApplicationSourceGroup.Finishing -> state.invoiceId
            is PaylibState.InvoiceSourceGroup.Finishing -> state.flowArgs.invoiceId
            else -> null
        }
        invoiceId?.let(paymentModel::initializeInvoice)
        // The log shows "invoice null" when no flow was finishing.
        return launcherUseCase.startScreen().also { logger.d { "start -> $it (invoice $invoiceId)" } }
    }
}
