/*
 * Receives the signal that the app-open ad step is over and the caller may continue.
 */
package com.bridania.pedometer.ads

interface AppOpenManagerCallback {
    fun onOpenAdClosed()
}
