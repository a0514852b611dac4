/*
 * Tells the owner of YandexNativeManager whether a native ad load succeeded or failed.
 */
package com.bridania.pedometer.ads

interface NativeManagerCallback {
    fun onAdLoaded()
    fun onAdFailedToLoad()
}
