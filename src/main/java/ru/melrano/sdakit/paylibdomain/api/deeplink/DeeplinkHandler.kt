/*
 * Declares deeplink handling: supplying an initial return deeplink and opening deeplinks,
 * optionally with a package name.
 */
package ru.melrano.sdakit.paylibdomain.api.deeplink

public interface DeeplinkHandler {

    public fun provideInitialReturnDeepLink(): String

    public fun openDeeplink(deeplink: String): Boolean

    public fun openDeeplink(deeplink: String, packageName: String?): Boolean?
}
