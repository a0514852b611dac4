package ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess

import kotlinx.parcelize.Parcelize
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.common.startparams.StartParams

/**
 * Start parameters of the success screen: whether it closes by itself, the finish code, whether
 * the host app is to close too, and the backend's message.
 */
@Parcelize
internal data class PaymentSuccessScreen(
    val autoFinish: Boolean,
    val paylibFinishCode: PaylibFinishCode,
    val closeApplication: Boolean,
    val message: String?
) : StartParams
