// Stand-in for the ad network SDK's interstitial (see MobileAds): show() opens a plain full-screen
// dialog saying "Ad", which reports itself dismissed when it is closed.
package com.yandex.mobile.ads.interstitial

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds

interface InterstitialAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: AdRequestError)
    fun onAdShown()
    fun onAdDismissed()
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class InterstitialAd(private val context: Context) {
    private var adUnitId = ""
    private var listener: InterstitialAdEventListener? = null
    private var loaded = false

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setInterstitialAdEventListener(listener: InterstitialAdEventListener?) {
        this.listener = listener
    }

    fun loadAd(adRequest: AdRequest) {
        // Unlike the SDK, this ignores the request and the ad unit id: MobileAds.fillAds alone
        // decides between a fill and "no fill".
        MobileAds.answer({ loaded = true; listener?.onAdLoaded() }, { listener?.onAdFailedToLoad(it) })
    }

    fun show() {
        if (!loaded) return
        loaded = false
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setOnClickListener { dialog.dismiss() }
        })
        dialog.setOnDismissListener { listener?.onAdDismissed() }
        dialog.show()
        listener?.onAdShown()
        // The raw data here is only the ad unit id, not the JSON impression data the SDK reports.
        listener?.onImpression(ImpressionData(adUnitId))
    }

    fun destroy() {
        listener = null
    }
}
