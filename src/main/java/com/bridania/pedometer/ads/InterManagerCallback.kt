/*
 * Told whether an interstitial is about to show, and later told when it is dismissed.
 */
package com.bridania.pedometer.ads

interface InterManagerCallback {
    fun onInterAboutToShow(show: Boolean)

    fun onInterDismissed()
}
