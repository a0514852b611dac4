/*
 * Loads and shows one Yandex interstitial at a time. It holds at most one ad instance and a
 * loading flag, so repeated load requests do nothing until the current load ends. showInter first
 * enforces a three-minute gap since the last shown ad, whose time is kept in preferences. It then
 * either shows a ready ad, or reports that none will show and starts a load. Ad events reach
 * interCallback, which resets state, records the show time and starts a new load after each
 * dismissal.
 */
package com.bridania.pedometer.ads

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.MainActivity
import com.bridania.pedometer.app.app
import com.bridania.pedometer.app.prefs
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

class YandexInterManager : InterManager {
    private var inter: InterstitialAd? = null
    private var isAdLoading = false
    /**
     * Callback from the latest showInter call that passed the time gap. Show and dismiss events,
     * and an ads-off load, report to it.
     */
    private var curCallback: InterManagerCallback? = null

    private val interCallback = object : InterstitialAdEventListener {
        override fun onAdLoaded() {
            Log.d("bla", "onAdLoaded ya")
            isAdLoading = false
        }

        // A failed ad is destroyed and cleared so that the next loadInter can create a new one.
        override fun onAdFailedToLoad(error: AdRequestError) {
            if (inter != null) {
                inter?.destroy()
            }
            inter = null
            isAdLoading = false
        }

        override fun onAdShown() {
            Log.d("bla", "onAdShown ya")
            // Records the show time as elapsedRealtime, which restarts at boot. The showInter
            // check allows a stored value larger than the current time.
            prefs.putLong(KEY_LAST_YANDEX_INTER, SystemClock.elapsedRealtime())
            curCallback?.onInterAboutToShow(true)
        }

        // The used ad is destroyed, then the next one is preloaded with the application context so
        // a later showInter finds it ready.
        override fun onAdDismissed() {
            if (inter != null) {
                inter?.destroy()
            }
            inter = null
            Log.d("bla", "onAdDismissed ya")
            curCallback?.onInterDismissed()
            loadInter(app)
        }

        override fun onAdClicked() {
            Log.d("bla", "onAdClicked ya")
        }

        override fun onLeftApplication() {
            Log.d("bla", "onLeftApplication ya")
        }

        override fun onReturnedToApplication() {
            Log.d("bla", "onReturnedToApplication ya")

        }

        override fun onImpression(impressionData: ImpressionData?) {
            Log.d("bla", "onImpression ya")

        }
    }

    override fun loadInter(context: Context) {
        // With ads off, reports "no show" to the last stored callback and loads nothing.
        if (prefs.areAdsOff) {
            curCallback?.onInterAboutToShow(false)
            return
        }
        // Only one load at a time: skipped while a load is running or while an ad is already held.
        if (!isAdLoading && inter == null) {
            Log.d("bla", "loadInter ya")
            isAdLoading = true
            Log.d("bla", "loadInter ya: creating inter")
            inter = InterstitialAd(context).apply {
                setAdUnitId(context.getString(R.string.yandex_inter_id))
                setInterstitialAdEventListener(interCallback)
            }
            val adRequest: AdRequest = AdRequest.Builder().build()
            inter?.loadAd(adRequest)
        } else {
            Log.d("bla", "loadInter ya is loading, returning")
        }
    }

    override fun showPageInter(activity: MainActivity) {
      showInter(activity, null)
    }

    override fun showInter(activity: Activity, curCallback: InterManagerCallback?) {
        val elapsed = SystemClock.elapsedRealtime()
        val preferences = prefs.prefs
        Log.d(
            "bla",
            "can show yandex inter: elapsed = $elapsed, last = ${preferences.getLong(
                KEY_LAST_YANDEX_INTER,
                0L
            )}, passed = ${elapsed - preferences.getLong(KEY_LAST_YANDEX_INTER, 0L)}"
        )
        // Showing is allowed when the stored time is in the future (for example after a reboot) or
        // more than 180000 ms ago. For example, last=100000 and now=250000 gives 150000, which is
        // refused. A stored 0 allows a show once uptime passes three minutes.
        if (!(elapsed < preferences.getLong(KEY_LAST_YANDEX_INTER, 0L)
                || elapsed - preferences.getLong(KEY_LAST_YANDEX_INTER, 0L) > 3 * 60 * 1000L)
        ) {
            // The caller is told that no ad will show; curCallback is not stored.
            Log.d("bla", "showInter ya less than 3 min, returning")
            curCallback?.onInterAboutToShow(false)
            return
        }

        // Stored before the ads-off check so that a later onAdShown or onAdDismissed reaches this
        // caller.
        this.curCallback = curCallback
        if (prefs.areAdsOff) {
            curCallback?.onInterAboutToShow(false)
            return
        }
        Log.d("bla", "showInterstitial")
        // A non-null inter with no load running must have loaded, because failure clears inter.
        // While a load runs, the caller is told no ad will show.
        if (inter != null && !isAdLoading) {
            inter?.show()
        } else {
            // With no ad and no load running, reports no show and starts a load for next time.
            if (!isAdLoading) {
                curCallback?.onInterAboutToShow(false)
                loadInter(activity)
            } else {
                curCallback?.onInterAboutToShow(false)
            }
        }
    }

    companion object {
        /**
         * Preference key holding the elapsedRealtime of the last shown interstitial.
         */
        private const val KEY_LAST_YANDEX_INTER = "KEY_LAST_YANDEX_INTER"
    }
}
