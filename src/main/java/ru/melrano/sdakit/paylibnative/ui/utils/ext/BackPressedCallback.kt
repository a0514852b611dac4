/*
 * Wraps a lambda as a back-press callback that starts enabled and runs it on each back press.
 */
package ru.melrano.sdakit.paylibnative.ui.utils.ext

import androidx.activity.OnBackPressedCallback

internal class BackPressedCallback(private val onBack: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBack()
}
