package ru.melrano.sdakit.paylibdomain.api.deeplink.interactors

/** Tells whether some app on the device opens a deeplink. */
public interface DeeplinkSupportInteractor {
    /**
     * False when no installed app would handle the link.
     */
    public fun isDeepLinkSupported(deeplink: String): Boolean
}
