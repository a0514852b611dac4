package ru.melrano.sdakit.paylibdomain.api.deeplink

import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason

/**
 * Parser for deeplinks in PayLib. Used to parse deeplink and get [FinishReason]
 */
public interface PaylibDeeplinkParser {

    /**
     * Parse deeplink to get a specific finish reason for the deeplink.
     * @param deeplink string parameter representing deeplink as a string
     * @return [FinishReason] for the deeplink
     */
    public fun parseFinishDeeplink(deeplink: String): FinishReason
}
