package ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibnative.ui.domain.AsyncErrorHolder

/**
 * Состояние виджета банка "Тинькофф".
 */
internal sealed class TinkoffState {

    /**
     * Состояние "Покой".
     */
    object IdleState : TinkoffState()

    /**
     * Состояние "Готов".
     */
    object ReadyState : TinkoffState()

    /**
     * Состояние "Ошибка".
     */
    data class ErrorState(override val asyncState: AsyncState.Error) : TinkoffState(), AsyncErrorHolder
}
