/*
 * Extends the provider with a boolean state stream and a widget click handler.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.sberpay

import kotlinx.coroutines.flow.StateFlow

internal interface SberPayController : SberPayProvider {
    val state : StateFlow<Boolean>
    fun onWidgetClick()
}
