/*
 * Base for view models that keep one screen state in a MutableStateFlow and expose it read-only;
 * subclasses change it through reducer lambdas and subscribe to flows whose collection is bound to
 * viewModelScope.
 */
package ru.melrano.sdakit.paylibnative.ui.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal abstract class BaseViewModel<ViewState> : ViewModel() {

    /**
     * createInitialState runs inside the base constructor, before subclass properties are
     * initialized, so overrides must not read them.
     */
    private val stateFlow = MutableStateFlow(createInitialState())

    init {
        // a flow that is created but never used
        MutableStateFlow<Any?>(null)
    }

    fun updateState(reducer: ViewState.() -> ViewState) {
        stateFlow.value = reducer(stateFlow.value)
    }

    fun getStateFlow(): StateFlow<ViewState> = stateFlow.asStateFlow()

    fun <T> Flow<T>.collectIn(action: suspend (T) -> Unit) {
        // Each call starts a new coroutine that collects until viewModelScope is cancelled when
        // the view model is cleared.
        onEach { action(it) }.launchIn(viewModelScope)
    }

    fun reduceState(reducer: ViewState.() -> ViewState) = updateState(reducer)

    @JvmName("collectFlowIn")
    fun <T> collectIn(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectIn(action)

    fun <T> launchCollect(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectIn(action)

    abstract fun createInitialState(): ViewState
}
