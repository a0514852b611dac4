/*
 * Carries the pay button state emitted by card widget events.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card

import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState

internal data class CardPayState(
    val actionStyle: PayButtonState
)
