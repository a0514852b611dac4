/*
 * Contract for anything that exposes an operation's progress as a flow of AsyncState values.
 */
package ru.melrano.sdakit.paylibnative.ui.core.common

import kotlinx.coroutines.flow.Flow

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState

internal interface AsyncStateSource<T : Any> {
    fun observeState(): Flow<AsyncState<T>>
}
