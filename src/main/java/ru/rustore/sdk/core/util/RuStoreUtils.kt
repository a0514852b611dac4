package ru.rustore.sdk.core.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the store app, or the page that installs it, for what the user has to do there. */
object RuStoreUtils {

    /** Opens the store app (to update it); when it isn't there, the page that installs it. */
    fun openRuStore(context: Context) {
        // Null when the store app is not installed or has no launcher activity; the install page
        // opens instead.
        val launch = context.packageManager.getLaunchIntentForPackage(RUSTORE_PACKAGE_NAME)
        if (launch == null) openRuStoreDownloadInstruction(context) else start(context, launch)
    }

    /** The store app signs its user in when it opens. */
    fun openRuStoreAuthorization(context: Context) = openRuStore(context)

    /** The device's page for installing the store app. */
    fun openRuStoreDownloadInstruction(context: Context) {
        // Opens in whatever app on the device handles market: links; when none does, start ignores
        // the failure.
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$RUSTORE_PACKAGE_NAME")))
    }

    private fun start(context: Context, intent: Intent) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the
            // application context, start the activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (_: ActivityNotFoundException) {
            // Nothing on the device can show it.
        }
    }
}
