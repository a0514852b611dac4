package ru.melrano.sdakit.paylibnative.ui.screens.paymenterror

import kotlinx.parcelize.Parcelize
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.common.startparams.StartParams
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand

/**
 * Start parameters of the error screen: the error shown, where its button leads, and the finish
 * code the sheet ends with when it closes there.
 */
@Parcelize
internal data class PaymentErrorScreen(
    val error: PaymentError,
    val navigationCommand: NavigationCommand,
    val finishCode: PaylibFinishCode? = null
) : StartParams
