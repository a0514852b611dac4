/*
 * Receives a Task's error once, when setException completes it, or at once if it already has.
 */
package ru.rustore.sdk.core.tasks

fun interface OnFailureListener {
    fun onFailure(throwable: Throwable)
}
