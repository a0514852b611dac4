package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState

/** What the payment ways report to the invoice screen while a payment starts. */
internal sealed class LauncherListener {
    object Idle : LauncherListener()
    object Loading : LauncherListener()
    data class Error(val asyncState: AsyncState.Error) : LauncherListener()
}
