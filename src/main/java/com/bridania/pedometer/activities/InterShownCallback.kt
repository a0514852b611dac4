package com.bridania.pedometer.activities

import com.bridania.pedometer.ads.InterManagerCallback

/**
 * Hears of the interstitial shown when the main screen's promo is left; the main screen hides the
 * promo itself, so nothing more is needed when the ad shows or closes.
 */
class InterShownCallback(private val activity: MainActivity) : InterManagerCallback {
    /**
     * This is left empty whether or not the ad shows, because the caller hides the promo itself.
     */
    override fun onInterAboutToShow(show: Boolean) {}

    override fun onInterDismissed() {}
}
