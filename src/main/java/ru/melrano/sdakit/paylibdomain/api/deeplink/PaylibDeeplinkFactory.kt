package ru.melrano.sdakit.paylibdomain.api.deeplink

import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkDetails

/**
 * Computes deeplink for PayLib. Deeplink detalization depends on details
 */
public interface PaylibDeeplinkFactory {
    /**
     * Computes deeplink depends on details.
     * @param baseDeeplink string parameter representing base deeplink. Builds new deeplink based on
     * this string
     * @param details instance of [DeeplinkDetails]
     * @return string representing computed deeplink.
     */
    public fun createDeeplink(baseDeeplink: String, details: DeeplinkDetails): String
}
