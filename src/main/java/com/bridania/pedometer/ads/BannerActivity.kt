/*
 * Base activity that loads a sticky Yandex banner into the view with id bannerView, or hides that
 * view when the ads-off preference is set. A subclass calls initBanner after its layout is set,
 * because initBanner finds the view by id. hideBanner depends on adBanner having been assigned by
 * initBanner first. Banner events go to a listener that only logs them.
 */
package com.bridania.pedometer.ads

import android.os.Bundle
import android.util.Log
import android.view.View
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.ThemedActivity
import com.bridania.pedometer.app.prefs
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import kotlin.math.roundToInt

abstract class BannerActivity : ThemedActivity() {
    private lateinit var adBanner: BannerAdView


    /**
     * Must run after setContentView so findViewById can find the banner. adBanner is assigned
     * before the ads-off check so that hideBanner has a view to hide.
     */
    fun initBanner() {
        adBanner = findViewById(R.id.bannerView)
        if (prefs.areAdsOff) {
            hideBanner()
            return
        }

        val adUnitId = getString(R.string.yandex_banner_id)

        Log.d("bla", "init banner $adUnitId")

        adBanner.setAdUnitId(adUnitId)
        val displayMetrics = resources.displayMetrics
        // The sticky size takes a width in dp: pixel width divided by density, rounded. For
        // example, 1080 px at density 2.625 gives 1080 / 2.625 = 411.43, which rounds to 411.
        adBanner.setAdSize(AdSize.stickySize(((displayMetrics.widthPixels / displayMetrics.density)).roundToInt()))
        adBanner.setBannerAdEventListener(yandexBannerListener)
        val adRequest = AdRequest.Builder().build()
        adBanner.loadAd(adRequest)
    }

    /**
     * adBanner is lateinit, so calling this before initBanner throws
     * UninitializedPropertyAccessException.
     */
    fun hideBanner() {
        adBanner.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private val yandexBannerListener = object : BannerAdEventListener {
        override fun onAdLoaded() {
            Log.d("bla", "ya Banner ad loaded")
        }

        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
            Log.d("bla", "ya Banner ad failed to load with code ${adRequestError.code}: ${adRequestError.description}")
        }

        override fun onAdClicked() {
            Log.d("bla",  "ya Banner ad clicked")
        }

        override fun onLeftApplication() {
            Log.d("bla", "ya Left application")
        }

        override fun onReturnedToApplication() {
            Log.d("bla", "ya Returned to application")
        }

        override fun onImpression(impressionData: ImpressionData?) {
            Log.d("bla", "ya Impression: ${impressionData?.rawData}")
        }
    }
}
