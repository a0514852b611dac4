/*
 * Module-internal payment action that carries the action parameters received for mobile number
 * verification.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ActionParams

internal data class MobileNumberVerificationInfoReceived(
    val actionParams: ActionParams
) : PaymentAction()
