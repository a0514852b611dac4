// Stand-in for the ad network SDK's native ads (see MobileAds): a filled load hands over an ad
// that a NativeBannerView shows as a plain "Ad" label.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.MobileAds

interface NativeAdEventListener

interface NativeAdLoadListener {
    fun onAdLoaded(ad: NativeAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class NativeAd(val adUnitId: String) {
    var eventListener: NativeAdEventListener? = null
        private set

    fun setNativeAdEventListener(listener: NativeAdEventListener?) {
        eventListener = listener
    }
}

class NativeAdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        /**
         * Ignored here; in the SDK it loads the ad's images automatically.
         */
        fun setShouldLoadImagesAutomatically(load: Boolean) = this
        fun build() = NativeAdRequestConfiguration(adUnitId)
    }
}

class NativeAdLoader(context: Context) {
    private var listener: NativeAdLoadListener? = null

    fun setNativeAdLoadListener(listener: NativeAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: NativeAdRequestConfiguration) {
        MobileAds.answer({ listener?.onAdLoaded(NativeAd(configuration.adUnitId)) }, { listener?.onAdFailedToLoad(it) })
    }
}
