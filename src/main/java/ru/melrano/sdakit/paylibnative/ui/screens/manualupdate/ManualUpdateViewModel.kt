/*
 * Drives the manual-update screen. It collects the model's invoice details through
 * MappedInvoiceFlow and turns each invoice into a new view state. A close request reports a finish
 * code and then closes the route.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.manualupdate

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLogger
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO

internal class ManualUpdateViewModel(
    private val router: InternalPaylibRouter,
    private val model: PaymentModel,
    private val config: PaylibConfig,
    private val finishCodeReceiver: FinishCodeReceiver,
    loggerFactory: PaylibLoggerFactory
) : BaseViewModel<ManualUpdateViewState>() {

    /**
     * This must stay above init, because Kotlin runs initializers in declaration order and init
     * logs through it.
     */
    private val logger: PaylibLogger = loggerFactory.get("ManualUpdateViewModel")

    override fun createInitialState(): ManualUpdateViewState {
        // There is no invoice and the brand-info flag is false until the first invoice arrives.
        return ManualUpdateViewState(null, false)
    }

    init {
        logger.i { "init" }
        collectIn(MappedInvoiceFlow(model.invoiceDetails)) { invoice: InvoiceVO ->
            reduceState {
                // The previous state is ignored. With long polling disabled, needToLoadBrandInfo
                // is true.
                ManualUpdateViewState(
                    invoice,
                    !config.isLongPollingEnabled
                )
            }
        }
    }

    fun onCloseRequested() {
        logger.i { "closeRequested" }
        // The finish code is reported before router.close() runs.
        finishCodeReceiver.receiveFinishCode(PaylibFinishCode.CLOSED_BY_USER)
        router.close()
    }
}
