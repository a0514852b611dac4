package ru.melrano.sdakit.paylibnative.ui.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState

/**
 * Where the action button of a result screen leads: the screen (its unboxed id, see [Screen]) and
 * the button's state.
 */
@Parcelize
internal data class NavigationCommand(
    val id: Int,
    val actionButtonState: PayButtonState
) : Parcelable {
    /**
     * Throws NullPointerException for an id outside 1 to 9, because ScreenNames.name rejects it.
     */
    val screen: Screen get() = Screen.of(id)
}
