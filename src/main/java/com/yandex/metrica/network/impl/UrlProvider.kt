/*
 * Opens connections for HTTP calls from a url string.
 */
package com.yandex.metrica.network.impl

import java.net.URL
import java.net.URLConnection

internal class UrlProvider {

    fun openConnection(url: String): URLConnection = URL(url).openConnection()

}
