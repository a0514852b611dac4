/*
 * Starts an SBP payment in a bank app. It builds a source description from the current library
 * state, turns the host's return deeplink into a payment deeplink, and selects it on the payment
 * model. The model's confirmation stream is then wrapped in a flow that maps each async state to a
 * PaymentOpenResult. When the confirmation content carries an SBP form URL, that URL's scheme is
 * replaced by the chosen bank scheme and the result is opened through the deeplink handler. A
 * failure in the first stage yields a one-item error flow instead. The scheme passed to
 * openBankApp is kept so getBankSchema can return it later.
 */
package ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkDetails
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkPaymentType
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.ReturnDeeplinkParseError
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.entity.ConfirmPaymentResult
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp.entity.BankOpenUnavailableException
import ru.melrano.sdakit.paylibnative.ui.domain.error.DefaultPaymentException
import ru.melrano.sdakit.paylibnative.ui.domain.error.PaylibIllegalStateException
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibState
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager
import ru.melrano.sdakit.paylibpayment.api.domain.entity.SbpUrlReceived

internal class OpenBankAppInteractor(
    private val paymentModel: PaymentModel,
    private val deeplinkHandler: DeeplinkHandler,
    private val payDeeplinkFactory: PaylibDeeplinkFactory,
    private val paylibStateManager: PaylibStateManager,
    loggerFactory: PaylibLoggerFactory
) : BankAppInteractor {

    /**
     * Last scheme passed to openBankApp, stored even when that call ends in an error flow; null
     * until the first call.
     */
    private var bankSchema: String? = null
    private val logger = loggerFactory.get("OpenBankAppInteractorImpl")

    /**
     * The mapping and the bank-app opening run only when the returned flow is collected, not
     * during this call.
     */
    override fun openBankApp(bankSchema: String): Flow<PaymentOpenResult> {
        this.bankSchema = bankSchema
        // Only a started invoice or an invoice created for a product or an application gives a
        // source to build the return deeplink from; any other state leaves it null.
        val sourceState: SourceState? = when (val paylibState = paylibStateManager.getState()) {
            is PaylibState.InvoiceSourceGroup.Started -> {
                SourceState.Invoice(paylibState.flowArgs.invoiceId)
            }

            is PaylibState.ProductSourceGroup.InvoiceCreated -> {
                // For product and application sources the invoice and purchase ids come from the
                // state itself, and the rest comes from its flow arguments.
                val details = paylibState.flowArgs
                SourceState.Product(
                    paylibState.invoiceId,
                    paylibState.purchaseId,
                    details.productId,
                    details.orderId,
                    details.quantity,
                    details.developerPayload
                )
            }

            is PaylibState.ApplicationSourceGroup.InvoiceCreated -> {
                val application = paylibState.flowArgs
                SourceState.Application(
                    application.applicationId,
                    paylibState.invoiceId,
                    paylibState.purchaseId,
                    application.developerPayload
                )
            }

            else -> null
        }

        // A missing source is only logged here; execution continues and reaches the error branch
        // below because deeplink stays null.
        if (sourceState == null) {
            logger.e { LibraryStateMessage() }
        }

        // Null in three cases: no source state, a blank return deeplink from the handler, or a
        // ReturnDeeplinkParseError from the factory, which is logged and not rethrown.
        val deeplink: String? = sourceState?.let {
            deeplinkHandler.provideInitialReturnDeepLink()
                .takeIf { it.isNotBlank() }
                ?.let { returnDeepLink ->
                    try {
                        payDeeplinkFactory.createDeeplink(
                            returnDeepLink,
                            DeeplinkDetails(sourceState, DeeplinkPaymentType.Sbp)
                        )
                    } catch (e: ReturnDeeplinkParseError) {
                        logger.e(e, DeeplinkParseErrorMessage(e))
                        null
                    }
                }
        }

        // On failure the payment model is not touched at all, and the caller gets a flow with a
        // single Error item.
        return if (deeplink == null) {
            flowOf(PaymentOpenResult.Error(PaylibIllegalStateException()))
        } else {
            paymentModel.selectViaSbpLink(deeplink)
            // The non-null parameter is passed, so the returned flow keeps this call's scheme even
            // if a later call replaces the field.
            MappedPaymentFlow(paymentModel.confirmPayment(), this, bankSchema)
        }
    }

    override fun getBankSchema(): String? {
        return bankSchema
    }

    /**
     * Each collect collects the upstream again and forwards exactly one mapped item per upstream
     * item.
     */
    private class MappedPaymentFlow(
        private val flow: Flow<AsyncState<ConfirmPaymentResult>>,
        private val interactor: OpenBankAppInteractor,
        private val bankSchema: String
    ) : Flow<PaymentOpenResult> {

        override suspend fun collect(collector: FlowCollector<PaymentOpenResult>) {
            flow.collect(MappingCollector(collector, interactor, bankSchema))
        }

        private class MappingCollector(
            private val collector: FlowCollector<PaymentOpenResult>,
            private val interactor: OpenBankAppInteractor,
            private val bankSchema: String
        ) : FlowCollector<AsyncState<ConfirmPaymentResult>> {

            override suspend fun emit(value: AsyncState<ConfirmPaymentResult>) {
                val mapped = when (value) {
                    is AsyncState.Content -> {
                        // Stays null unless the payment state is SbpUrlReceived, so content with
                        // any other payment state maps to Error(DefaultPaymentException).
                        var result: PaymentOpenResult? = null
                        (value.data.paymentState as? SbpUrlReceived)?.let { sbpUrlReceived ->
                            interactor.logger.d { UrlStateLogMessage(sbpUrlReceived, bankSchema)() }
                            // The SBP form link is opened with the selected bank app's scheme
                            val modifiedUri = Uri.parse(sbpUrlReceived.formUrl).buildUpon()
                                .scheme(bankSchema)
                                .toString()
                            val deepLinkHandled = with(interactor.deeplinkHandler) {
                                openDeeplink(modifiedUri, null) ?: openDeeplink(modifiedUri)
                            }
                            interactor.logger.d { DeeplinkLogMessage(modifiedUri)() }
                            // A false result is reported as BankOpenUnavailableException rather
                            // than the default error.
                            result = if (deepLinkHandled) {
                                PaymentOpenResult.Success
                            } else {
                                PaymentOpenResult.Error(BankOpenUnavailableException)
                            }
                        }
                        result ?: PaymentOpenResult.Error(DefaultPaymentException)
                    }

                    is AsyncState.Error -> {
                        // An error state without a throwable still yields an Error, with
                        // DefaultPaymentException as its cause.
                        PaymentOpenResult.Error(value.error ?: DefaultPaymentException)
                    }

                    is AsyncState.Loading -> {
                        PaymentOpenResult.Loading
                    }

                    is AsyncState.None -> {
                        PaymentOpenResult.Idle
                    }
                }
                // Every upstream state, including Loading and None, is forwarded, so collectors
                // also see progress and idle items.
                collector.emit(mapped)
            }
        }
    }

    /**
     * The log text is built in invoke, so the string is only produced when the logger calls it.
     */
    private class DeeplinkLogMessage(private val deeplink: String) : () -> String {
        override fun invoke(): String {
            return "openBankApp deeplink($deeplink)"
        }
    }

    private class UrlStateLogMessage(private val received: SbpUrlReceived, private val bankSchema: String) : () -> String {
        override fun invoke(): String {
            return "openBankApp urlState($received) bankSchema($bankSchema)"
        }
    }

    private class DeeplinkParseErrorMessage(private val error: ReturnDeeplinkParseError) : () -> String {
        override fun invoke(): String {
            return error.message + "retrieveDeeplink: deeplink parse error: "
        }
    }

    /**
     * An object is enough here because the message holds no state.
     */
    private object LibraryStateMessage : () -> String {
        override fun invoke(): String {
            return "Библиотека находится в неконсистентном состоянии"
        }
    }
}
