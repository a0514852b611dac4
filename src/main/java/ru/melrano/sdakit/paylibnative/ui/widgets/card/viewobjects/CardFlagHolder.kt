/*
 * Holds one loaded flag, marked @Volatile so that other threads see writes.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects

internal class CardFlagHolder {
    @Volatile
    var isLoaded: Boolean = false
}
