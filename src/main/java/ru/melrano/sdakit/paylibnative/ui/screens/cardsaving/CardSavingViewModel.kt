/*
 * Holds the save-card answer as a Boolean state. On Continue it records the analytics event and
 * opens the web payment with that answer.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.cardsaving

import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsEvent
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.common.viewmodel.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.viewobjects.WebScreenStartParams

/** The card saving question before the web payment: the answer goes on to the payment form. */
internal class CardSavingViewModel(
    private val router: InternalPaylibRouter,
    private val analytics: AnalyticsTracker
) : BaseViewModel<Boolean>() {

    /**
     * The answer starts unchecked, so pressing Continue without touching the checkbox passes
     * false.
     */
    override fun createInitialState() = false

    fun onSaveCardChecked(checked: Boolean) = updateState { checked }

    fun onContinueClick() {
        analytics.track(AnalyticsEvent.AddCardEvent)
        // Reads the current state at click time rather than keeping a separate field.
        router.navigate(WebScreenStartParams(getStateFlow().value))
    }
}
