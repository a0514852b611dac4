/*
 * Shows no app-open ad. forceShowIfAvailable reports closure to the stored callback at once so a
 * waiting caller can continue, and the two check methods do nothing.
 */
package com.bridania.pedometer.ads

class YandexAppOpenManager : AppOpenManager {
    private var callback: AppOpenManagerCallback? = null

    override fun setCallback(callback: AppOpenManagerCallback?) {
        this.callback = callback
    }

    override fun isAdAvailable() {

    }

    override fun forceShowIfAvailable() {
        callback?.onOpenAdClosed()
    }

    override fun isShowingAd() {

    }
}
