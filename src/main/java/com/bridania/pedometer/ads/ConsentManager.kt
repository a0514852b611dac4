package com.bridania.pedometer.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bridania.pedometer.activities.MainActivity
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.prefs

/**
 * The user's ads consent, which MainActivity records as "ads_consent_given". Interstitials are
 * asked for through here: they are shown over the activity in front, and only with the consent.
 */
class ConsentManager(app: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * This is the resumed activity, or null between a pause and the next resume; interstitials are
     * shown over it.
     */
    private var resumed: Activity? = null

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    /**
     * A page interstitial on MainActivity ([pageInter]) tells no callback; otherwise [callback]
     * hears whether an ad shows, and false at once without consent or an activity in front.
     */
    fun requestInter(pageInter: Boolean, callback: InterManagerCallback?) {
        val activity = resumed
        // Without a resumed activity or recorded consent, no ad is requested; the callback, if
        // any, hears false at once.
        if (activity == null || !prefs["ads_consent_given", false]) {
            callback?.onInterAboutToShow(false)
        } else if (pageInter && activity is MainActivity) {
            StepApp.interManager.showPageInter(activity)
        } else {
            StepApp.interManager.showInter(activity, callback)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // The field is cleared only if the paused activity is still the recorded one, so an
        // activity resumed in between is kept.
        if (resumed === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
