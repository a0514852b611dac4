/*
 * Lists the SberPay flow states: idle, loading, or an error carrying its AsyncState.Error for
 * shared error handling.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.sberpay

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibnative.ui.domain.AsyncErrorHolder

sealed class SberPayState {
    object Idle : SberPayState()
    object Loading : SberPayState()
    data class ErrorState(override val asyncState: AsyncState.Error) : SberPayState(), AsyncErrorHolder
}
