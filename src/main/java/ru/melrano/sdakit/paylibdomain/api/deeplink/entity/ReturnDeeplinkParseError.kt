package ru.melrano.sdakit.paylibdomain.api.deeplink.entity

/**
 * Object representing parse error for returned deeplink.
 */
public class ReturnDeeplinkParseError(override val message: String) : Throwable(message)
