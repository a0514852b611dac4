package ru.melrano.sdakit.paylibdomain.api.entity

import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState

/**
 * Why the payment flow ends: the return from a bank or SberPay app (with the flow's state carried
 * by the return deeplink) or a forced finish.
 */
public sealed class FinishReason {

    /**
     * Also the result when the return link carries no readable state.
     */
    public object Forcibly : FinishReason()

    /**
     * Carries no result: the return link had a state but no sberpay_result parameter.
     */
    public object SberPayCompleted : FinishReason()

    public data class SberPayCompletedWithState(
        val state: SberPayState,
        val orderState: SourceState
    ) : FinishReason()

    public data class SbpPayCompletedWithState(val state: SourceState) : FinishReason()

    public data class TinkoffPayCompletedWithState(
        val state: SourceState,
        val isSuccess: Boolean
    ) : FinishReason()
}
