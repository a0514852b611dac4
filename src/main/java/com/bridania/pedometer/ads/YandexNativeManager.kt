/*
 * Loads a single Yandex native ad and renders it into the NativeBannerView template inside a
 * layout the caller supplies. loadAds starts a request only when ads are on, no ad is held and
 * none is loading. loadListener stores the result and reports through NativeManagerCallback, so
 * the owner can then call populateAdView. populateAdView styles the call-to-action button with app
 * colours and binds the held ad, if there is one.
 */
package com.bridania.pedometer.ads

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.pedometer.nogps.R
import com.bridania.pedometer.app.prefs
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import com.yandex.mobile.ads.nativeads.template.appearance.ButtonAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.TextAppearance

class YandexNativeManager(
    private val context: Context,
    private val callback: NativeManagerCallback
) {
    /**
     * Built from the constructor context; the same loader serves every request.
     */
    private val nativeAdLoader: NativeAdLoader = NativeAdLoader(context)
    private var isLoading = false
    /**
     * Set on success and cleared only on failure, so after one success loadAds requests nothing
     * more.
     */
    private var nativeAd: NativeAd? = null

    fun loadAds(activity: FragmentActivity) {
        if (prefs.areAdsOff) {
            return
        }
        // isLoading blocks duplicate requests while one is in flight, and nativeAd blocks them
        // after a success.
        if (nativeAd == null && !isLoading) {
            isLoading = true
            nativeAdLoader.apply {
                setNativeAdLoadListener(loadListener)
                loadAd(
                    NativeAdRequestConfiguration.Builder(activity.getString(R.string.yandex_native_id))
                        .setShouldLoadImagesAutomatically(true)
                        .build()
                )
            }
        }
    }

    private val loadListener = object : NativeAdLoadListener {
        override fun onAdLoaded(ad: NativeAd) {
            isLoading = false
            // The ad gets its event listener before being stored and announced, so it is complete
            // when the owner renders it.
            ad.setNativeAdEventListener(showListener)
            nativeAd = ad
            callback.onAdLoaded()
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            // Failure clears both fields, so a later loadAds call tries again.
            isLoading = false
            nativeAd = null
            callback.onAdFailedToLoad()
        }
    }

    fun populateAdView(adView: View?) {
        // Returns silently when the view is null or does not contain the nativeBanner template.
        val nativeTemplate: NativeBannerView? = adView?.findViewById(R.id.nativeBanner)

        if (nativeTemplate == null) {
            return
        }

        // Only the call-to-action button is styled: white text of size 14, no border, the accent
        // colour when normal and grad_start when pressed.
        val style = NativeTemplateAppearance.Builder()
            .withCallToActionAppearance(
                ButtonAppearance.Builder()
                    .setTextAppearance(
                        TextAppearance.Builder()
                            .setTextColor(Color.WHITE)
                            .setTextSize(14f)
                            .build()
                    )
                    .setNormalColor(ContextCompat.getColor(context, R.color.accent))
                    .setPressedColor(ContextCompat.getColor(context, R.color.grad_start))
                    .setBorderWidth(0f)
                    .build()
            )
            .build()

        // The appearance is applied even when no ad is held; the ad itself is bound only after a
        // successful load.
        nativeTemplate.applyAppearance(style)
        nativeAd?.let {  nativeTemplate.setAd(it) }
    }

    /**
     * Attached to every ad that loadListener receives.
     */
    private val showListener = NoOpNativeAdEventListener()
}
