/*
 * Checks the banner and the interstitial. The banner is shown only while the no-ads item is not
 * bought, and the interstitial reports to its callback whether it shows, keeping a three-minute
 * gap between shows. MobileAds.fillAds decides whether an ad request is filled.
 */
package com.bridania.pedometer.ads

import android.os.Looper
import android.view.View
import com.bridania.pedometer.AppTest
import com.bridania.pedometer.activities.CalculatorActivity
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.prefs
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.MobileAds
import com.pedometer.nogps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AdsTest : AppTest() {
    /**
     * Turns filling back off after each test so that the next test starts with no ads filled.
     */
    @After
    fun noFill() {
        MobileAds.fillAds = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a new CalculatorActivity on each call, so the banner reflects the purchase state at
     * the time of that call.
     */
    private fun banner(): BannerAdView {
        val activity = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        idle()
        return activity.findViewById(R.id.bannerView)
    }

    @Test
    fun bannerShowsAnAdUnlessAdsAreBought() {
        MobileAds.fillAds = true
        assertEquals("Ad", banner().text.toString())
        prefs.setIsBought("no_ads")
        val none = banner()
        assertEquals(View.GONE, none.visibility)
        // With no ads bought the banner is hidden and has no content.
        assertEquals("", none.text.toString())
    }

    @Test
    fun interstitialShowsWhenLoadedAndNotAgainWithinThreeMinutes() {
        val events = ArrayList<String>()
        val callback = object : InterManagerCallback {
            override fun onInterAboutToShow(show: Boolean) { events.add("show $show") }
            override fun onInterDismissed() { events.add("dismissed") }
        }
        val activity = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        val inter = StepApp.interManager
        // Moves the clock four minutes ahead so that the three-minute gap does not block the first
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4))
        inter.loadInter(activity)
        idle()
        // Nothing was filled: the caller hears that no ad shows, and a new load starts.
        inter.showInter(activity, callback)
        assertEquals(listOf("show false"), events)
        // While that load runs, the caller again hears that no ad shows.
        inter.showInter(activity, callback)
        assertEquals(listOf("show false", "show false"), events)

        MobileAds.fillAds = true
        idle()
        inter.showInter(activity, callback)
        // Once filling is on and the new load has finished, the next show succeeds.
        assertEquals("show true", events.last())
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        // Dismissing the shown dialog is expected to trigger the callback's dismissed event.
        assertEquals("dismissed", events.last())
        // Within three minutes of the last show no ad shows, and the caller hears so.
        inter.showInter(activity, callback)
        assertEquals(listOf("show false", "show false", "show true", "dismissed", "show false"), events)
    }
}
