/*
 * Loads the SBP banks once, when the view model is created, and turns the answer into list state
 * or an error screen. When the user picks a bank, that bank's schema goes to BankAppInteractor and
 * each result it emits is mapped in turn. Success ends the flow through the router, and an error
 * opens the payment error screen. Loading puts the list state back to Loading, so the fragment
 * shows its status view.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.banks

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.entity.SbpBankInfo
import ru.melrano.sdakit.paylibdomain.api.sbp.interactors.BanksInteractor
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp.BankAppInteractor
import ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp.PaymentOpenResult
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.utils.ext.errorViewState
import ru.melrano.sdakit.paylibnative.ui.utils.ext.toPaymentErrorWithMessage

/**
 * The SBP banks: the list from the backend, and the payment in the bank app the user picks (the
 * sheet closes while the bank app pays; the result returns by deeplink).
 */
internal class BanksViewModel(
    private val analytics: AnalyticsTracker,
    private val config: PaylibConfig,
    private val context: Context,
    private val banksInteractor: BanksInteractor,
    private val bankAppInteractor: BankAppInteractor,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    loggerFactory: PaylibLoggerFactory
) : BaseViewModel<AsyncState<List<SbpBankInfo>>>() {

    /**
     * The tag matches the class name, so these debug lines can be told apart from other screens'
     * loggers.
     */
    private val logger = loggerFactory.get("BanksViewModel")

    init {
        // Runs in viewModelScope, so the request is dropped if the view model is cleared first.
        // The state stays Loading until the request answers.
        viewModelScope.launch {
            banksInteractor.getSbpBanks()
                .onSuccess { banks -> updateState { AsyncState.Content(banks) } }
                .onFailure { showError(it) }
        }
    }

    override fun createInitialState(): AsyncState<List<SbpBankInfo>> = AsyncState.Loading

    fun onBankSelected(bank: SbpBankInfo) {
        logger.d { "onBankSelected(${bank.bankName})" }
        // Idle changes nothing. After Loading, the state stays Loading until a later result ends
        // the flow or opens the error screen.
        bankAppInteractor.openBankApp(bank.bankSchema).collectIn { result ->
            when (result) {
                PaymentOpenResult.Success -> router.finish()
                is PaymentOpenResult.Error -> showError(result.error)
                PaymentOpenResult.Loading -> updateState { AsyncState.Loading }
                PaymentOpenResult.Idle -> Unit
            }
        }
    }

    /**
     * The error screen's payload and its navigation command are both derived from the same
     * throwable.
     */
    private fun showError(error: Throwable) = router.navigate(
        PaymentErrorScreen(toPaymentErrorWithMessage(null, error), NavigationCommand(5, error.errorViewState()))
    )
}
