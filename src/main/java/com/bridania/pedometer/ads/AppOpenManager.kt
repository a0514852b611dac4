package com.bridania.pedometer.ads

/** Manages App Open ads and notifies a callback when they close. */
interface AppOpenManager {
    /**
     * A null callback detaches the listener, so later closes notify no one.
     */
    fun setCallback(callback: AppOpenManagerCallback?)

    fun isAdAvailable()

    /**
     * YandexAppOpenManager shows nothing here and reports a close at once, so callers continue
     * straight away.
     */
    fun forceShowIfAvailable()

    fun isShowingAd()
}
