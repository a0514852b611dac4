/*
 * Holds the error screen as state, null until show records a failure event and stores it. The
 * action button either navigates by the screen's command or, when that command's screen is NONE,
 * acts as close. Close reports a finish code, then closes the router.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.paymenterror

import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.PaymentMethodProvider
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.Screen

/**
 * The error screen: its error, its action button (where [PaymentErrorScreen.navigationCommand]
 * leads) and the close, which ends the sheet with the screen's finish code.
 */
internal class PaymentErrorViewModel(
    private val analytics: AnalyticsTracker,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentMethodProvider: PaymentMethodProvider
) : BaseViewModel<PaymentErrorScreen?>() {

    override fun createInitialState(): PaymentErrorScreen? = null

    fun show(screen: PaymentErrorScreen) {
        analytics.track(AnalyticsEvent.PaymentFailed(paymentMethodProvider.paymentInfo()))
        updateState { screen }
    }

    fun onActionClick() {
        // Clicks that arrive before show find a null state and do nothing.
        val screen = getStateFlow().value ?: return
        if (screen.navigationCommand.screen == Screen.NONE) onCloseClick() else router.navigate(screen.navigationCommand)
    }

    fun onCloseClick() {
        // The screen's finish code wins. A null state, or a screen built without a finish code,
        // reports CLOSED_BY_USER. The code is reported before the router closes.
        finishCodeReceiver.receiveFinishCode(getStateFlow().value?.finishCode ?: PaylibFinishCode.CLOSED_BY_USER)
        router.close()
    }
}
