/*
 * Shows an animated splash, asks for the notification permission on Android 13 and later, then
 * hands over to MainActivity. The handover happens directly when ads are off, or after the
 * app-open ad closes. A delayed runnable, posted on each resume and removed on pause, acts as a
 * seven-second fallback unless it is removed first. The isAnimationInProgress flag decides whether
 * onResume may move on or must leave that to the animation's end callback. startMain clears the
 * timer and the ad callback before finishing, so any of these paths can call it.
 */
package com.bridania.pedometer.activities

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.bridania.pedometer.ads.AppOpenManager
import com.bridania.pedometer.ads.AppOpenManagerCallback
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.app
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.databinding.ActivitySplashBinding
import com.yandex.mobile.ads.common.MobileAds

class SplashActivity : ThemedActivity(), AppOpenManagerCallback {

    private lateinit var binding: ActivitySplashBinding
    /**
     * One shared instance so removeCallbacks cancels exactly what postDelayed queued.
     */
    private val startMainRunnable = Runnable { startMain() }
    private val appOpenManager: AppOpenManager = StepApp.app.appOpenManager
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts true so a resume before the animation ends leaves the handover to onAnimationEnd.
     */
    private var isAnimationInProgress = true

    private val notificationPermissionRequest: ActivityResultLauncher<String>

    init {
        // Registered during construction because result launchers must be registered before the
        // activity starts; the empty callback means the splash goes on whether or not permission
        // is granted.
        notificationPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A new container is created on every splash creation, before super.onCreate runs.
        StepApp.appContainer = app.AppContainer()
        // The interstitial load waits for the ad SDK's initialization callback.
        MobileAds.initialize(this) { StepApp.interManager.loadInter(this) }
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        appOpenManager.setCallback(this)
        // Posting waits until the view is laid out so its y is known; the animation then moves it
        // to half that position over 1500 ms, for example from 800 px to 400 px.
        binding.tvSplash.post {
            binding.tvSplash.animate()
                .y((binding.tvSplash.y / 2))
                .setDuration(1500).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        isAnimationInProgress = true
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        isAnimationInProgress = false
                        if (prefs.areAdsOff) startMain()
                        else if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            appOpenManager.isAdAvailable()
                            appOpenManager.isShowingAd()
                            // The fallback timer is cancelled before asking the manager to show
                            // its ad; closing the ad calls onOpenAdClosed, which starts
                            // MainActivity.
                            handler.removeCallbacks(startMainRunnable)
                            appOpenManager.forceShowIfAvailable()
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {
                        isAnimationInProgress = false
                    }
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
        }
    }

    /**
     * Called by the app-open manager through the callback set in onCreate.
     */
    override fun onOpenAdClosed() = startMain()
    override fun onPause() {
        super.onPause()
        // Removing the timer while paused keeps it from launching MainActivity in the background;
        // onResume posts a fresh one.
        handler.removeCallbacks(startMainRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Posted on each resume, so the seven seconds count from the latest resume.
        handler.postDelayed(startMainRunnable, 7000)
        if (isAnimationInProgress)
            return
        if (prefs.areAdsOff)
            startMain()
        else {
            appOpenManager.isShowingAd()
            appOpenManager.forceShowIfAvailable()
        }
    }

    /**
     * Removing the timer first keeps it from launching MainActivity a second time, and clearing
     * the callback stops a later ad close from calling back here; finish drops the splash from the
     * back stack.
     */
    private fun startMain() {
        handler.removeCallbacks(startMainRunnable)
        appOpenManager.setCallback(null)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // The app-wide ad manager must not keep this activity once it is gone.
        appOpenManager.setCallback(null)
        super.onDestroy()
    }
    
}
