/*
 * One suspending operation that yields a non-null result, run once per state collection.
 */
package ru.melrano.sdakit.paylibnative.ui.core.common

internal interface RequestAction<T : Any> {
    suspend fun execute(): T
}
