// Stand-in for the ad network SDK's native ad template view (see MobileAds): it shows a plain
// "Ad" label in the call-to-action colours it is given.
package com.yandex.mobile.ads.nativeads.template

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance

class NativeBannerView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    fun applyAppearance(appearance: NativeTemplateAppearance) {
        appearance.callToAction?.let { button ->
            setBackgroundColor(button.normalColor)
            button.textAppearance?.let { setTextColor(it.textColor); textSize = it.textSize }
        }
    }

    fun setAd(ad: NativeAd) {
        text = "Ad"
    }
}
