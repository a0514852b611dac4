/*
 * Holds an optional, mutable callback whose Callback type declares no members.
 */
package ru.melrano.sdakit.paylibnative.ui.launcher.domain

internal class StateHolder {

    interface Callback

    var callback: Callback? = null
}
