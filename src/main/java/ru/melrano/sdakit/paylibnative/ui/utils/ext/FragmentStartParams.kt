/*
 * Reads the StartParams parcelable stored under a key in a fragment's arguments, throwing
 * IllegalStateException when the arguments or the entry are absent.
 */
package ru.melrano.sdakit.paylibnative.ui.utils.ext

import androidx.fragment.app.Fragment
import ru.melrano.sdakit.paylibnative.ui.common.startparams.StartParams

internal fun Fragment.getStartParams(key: String): StartParams {
    return arguments?.getParcelable<StartParams>(key) ?: error("Need to add start params")
}
