// Stand-in for an obfuscated class that the app hands to the ad network SDK (see MobileAds) as
// its native ad event listener; it reacts to no event.
package com.google.android.gms.measurement.internal

import com.yandex.mobile.ads.nativeads.NativeAdEventListener

class zzha : NativeAdEventListener
