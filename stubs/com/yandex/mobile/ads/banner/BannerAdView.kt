// Stand-in for the ad network SDK's banner (see MobileAds): a loaded banner shows a plain "Ad"
// label; nothing is fetched.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds

/**
 * AdSize always has a height of 50 here, which setAdSize turns into the view's minimum height in
 * pixels, where the SDK's sticky size picks the height for the device and width.
 */
class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun stickySize(width: Int) = AdSize(width, 50)
    }
}

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adRequestError: AdRequestError)
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class BannerAdView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    private var adUnitId = ""
    private var listener: BannerAdEventListener? = null

    init {
        gravity = Gravity.CENTER
    }

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdSize(adSize: AdSize) {
        minHeight = (adSize.height * resources.displayMetrics.density).toInt()
    }

    fun setBannerAdEventListener(listener: BannerAdEventListener?) {
        this.listener = listener
    }

    fun loadAd(adRequest: AdRequest) {
        MobileAds.answer({
            text = "Ad"
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.LTGRAY)
            listener?.onAdLoaded()
            listener?.onImpression(ImpressionData(adUnitId))
        }, { listener?.onAdFailedToLoad(it) })
    }
}
