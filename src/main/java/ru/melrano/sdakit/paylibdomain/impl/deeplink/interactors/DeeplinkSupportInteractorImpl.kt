/*
 * Answers whether a link can be opened by resolving an ACTION_VIEW intent against the package
 * manager. On Android 11 and later, package visibility rules limit which apps it can see.
 */
package ru.melrano.sdakit.paylibdomain.impl.deeplink.interactors

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.melrano.sdakit.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor

internal class DeeplinkSupportInteractorImpl(private val context: Context) : DeeplinkSupportInteractor {

    /** True when an installed app handles the link. */
    override fun isDeepLinkSupported(deeplink: String): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).resolveActivity(context.packageManager) != null
}
