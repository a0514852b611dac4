/*
 * Describes a container that exposes a FragmentManager for its fragments and can close.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer

import androidx.fragment.app.FragmentManager

interface RootContainer {
    val fragmentManager: FragmentManager

    fun close()
}
