/*
 * Receives a Task's result once, when setResult completes it, or at once if it already has.
 */
package ru.rustore.sdk.core.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
