package com.bridania.pedometer.ads

import com.yandex.mobile.ads.nativeads.NativeAdEventListener

/**
 * The native ad event listener the app hands to the ad network SDK with each loaded ad; it reacts
 * to no event.
 */
class NoOpNativeAdEventListener : NativeAdEventListener
