package ru.rustore.sdk.billingclient.provider.deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler

/**
 * Opens bank and payment app deeplinks from the payment sheet; [deeplink] is the app's own
 * deeplink that those apps return to.
 */
internal class DeeplinkHandlerImpl(
    private val context: Context,
    private val deeplink: String,
) : DeeplinkHandler {

    override fun provideInitialReturnDeepLink(): String = deeplink

    /**
     * No package is set, so Android resolves the link to any app that handles the URI.
     */
    override fun openDeeplink(deeplink: String): Boolean = open(deeplink, null)

    /** Null when no app is named, so the caller opens it with any app that takes it. */
    override fun openDeeplink(deeplink: String, packageName: String?): Boolean? =
        packageName?.let { open(deeplink, it) }

    /**
     * NEW_TASK lets this start from a non-activity context. False only means no app took the link;
     * any other exception reaches the caller.
     */
    private fun open(deeplink: String, packageName: String?): Boolean = try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                .setPackage(packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        true
    } catch (_: ActivityNotFoundException) {
        false
    }
}
