/*
 * Rewrites a URL with the http scheme to https, and leaves null, empty and other-scheme URLs
 * unchanged.
 */
package com.yandex.metrica.networktasks.impl

import android.net.Uri

internal class HttpsUrl(url: String?) {

    val url: String? = if (!url.isNullOrEmpty()) {
        val parsedUri = Uri.parse(url)
        when (parsedUri.scheme) {
            "http" -> parsedUri.buildUpon().scheme("https").build().toString()
            else -> url
        }
    } else {
        url
    }

}
