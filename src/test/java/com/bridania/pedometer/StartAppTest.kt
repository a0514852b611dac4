package com.bridania.pedometer

import android.app.Activity
import android.os.Looper
import com.bridania.pedometer.activities.MainActivity
import com.bridania.pedometer.ads.AppOpenManager
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.rustore.sdk.billingclient.provider.BackendUrlProviderImpl
import stubs.billing.BillingBackendStub
import java.time.Duration

/**
 * The README's start command: the launcher activity of the manifest, started as the system starts
 * it, goes on to the main screen; each screen reached is drawn to target/screens/start_*.png. The
 * billing backend stand-in serves on loopback meanwhile (port: system property
 * `billing.backend.port`, any free port by default), and the billing SDK is pointed at it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class StartAppTest : AppTest() {

    /**
     * The launcher class is known only by name from the manifest, hence the unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(adsOff: Boolean): MainActivity {
        // Set before the splash starts, so it reads ads as off.
        if (adsOff) prefs.setIsBought("no_ads")
        // Answered before launch, since the main screen binds a step service as it starts.
        answerStepServiceBinds()
        val app = StepApp.app
        // Taken from the manifest, so the test follows whichever activity the manifest names as
        // launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        if (!adsOff) saveScreen("start_splash", splash.window.decorView)
        // The splash's text moves for 1.5 s; then, with ads on, the app-open ad is shown (the
        // stand-in has none, and tells at once that it closed), and the splash hands over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The splash finishes itself when it hands over.
        assertTrue(splash.isFinishing)
        // Robolectric records the next activity without starting it; the test starts it from that
        // intent.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return launch(MainActivity::class.java, next)
    }

    @Test
    fun theLauncherRunsTheSplashThenTheMainScreen() {
        BillingBackendStub().use { backend ->
            System.setProperty(BackendUrlProviderImpl.URL_SETTING, backend.baseUrl)
            try {
                saveScreen("start_main", launch(adsOff = false).window.decorView)
            } finally {
                // Cleared in finally so later tests see the default URL even when launch fails.
                System.clearProperty(BackendUrlProviderImpl.URL_SETTING)
            }
        }
    }

    @Test
    fun withAdsOffTheSplashHandsOverWithoutAskingForTheAppOpenAd() {
        val ad = StepApp.app.appOpenManager
        var asked = false
        // Delegates to the real manager; the overrides only record being asked, and
        // forceShowIfAvailable still calls through.
        val watched = object : AppOpenManager by ad {
            override fun isAdAvailable() { asked = true }
            override fun isShowingAd() { asked = true }
            override fun forceShowIfAvailable() { asked = true; ad.forceShowIfAvailable() }
        }
        // Replaces the app's own field, since the splash reads the manager from StepApp.
        StepApp::class.java.getDeclaredField("appOpenManager").apply { isAccessible = true }.set(StepApp.app, watched)

        launch(adsOff = true)

        // With no_ads bought, none of the three calls may be made.
        assertFalse(asked)
    }
}
