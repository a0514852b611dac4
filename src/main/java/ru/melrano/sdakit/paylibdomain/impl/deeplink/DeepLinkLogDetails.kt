package ru.melrano.sdakit.paylibdomain.impl.deeplink

/**
 * The message of a warning log: a lambda building the text, like the other log levels take.
 */
typealias DeepLinkLogDetails = () -> String
