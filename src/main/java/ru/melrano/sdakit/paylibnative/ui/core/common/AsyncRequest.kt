/*
 * Runs a RequestAction as a cold flow of AsyncState values through GmarktRequestWrapper on its IO
 * dispatcher, and stores each successful result in stateFlow for subclasses.
 */
package ru.melrano.sdakit.paylibnative.ui.core.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState

internal abstract class AsyncRequest<TData : Any, TAction : RequestAction<TData>>(
    protected val action: TAction,
    protected val requestWrapper: GmarktRequestWrapper
) : AsyncStateSource<TData> {
    /**
     * Stays null until a run succeeds, and a failed or cancelled run keeps the previous value.
     */
    protected val stateFlow: MutableStateFlow<TData?> = MutableStateFlow(null)

    /**
     * The flow is cold, so each collector starts a fresh execute: two collectors make two
     * requests.
     */
    override fun observeState(): Flow<AsyncState<TData>> =
        flow<AsyncState<TData>> {
            requestWrapper.request(this) {
                action.execute().also { data ->
                    stateFlow.value = data
                }
            }
        }.flowOn(requestWrapper.dispatchers.io)
}
