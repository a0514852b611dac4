// Stand-in for the ad network SDK (com.yandex.mobile.ads): it loads nothing over a network. Every
// load ends on the main looper, as a fill when MobileAds.fillAds is true and as "no fill" when it
// is false (the default), so the app's paths with and without ads can both run.
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

fun interface InitializationListener {
    fun onInitializationCompleted()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdRequestError(val code: Int, val description: String)

class ImpressionData(val rawData: String)

object MobileAds {
    /** Whether loads succeed; set by tests (and by nobody else). */
    @JvmField
    var fillAds = false

    private val handler get() = Handler(Looper.getMainLooper())

    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) {
        handler.post { listener.onInitializationCompleted() }
    }

    /** Answers a load request later on the main looper: [onFill] or [onError] with "no fill". */
    fun answer(onFill: () -> Unit, onError: (AdRequestError) -> Unit) {
        handler.post { if (fillAds) onFill() else onError(AdRequestError(4, "No fill")) }
    }
}
