package ru.melrano.sdakit.payliblogging.api.logging

/**
 * The message of a warning log: a lambda building the text, like the other log levels take.
 */
typealias LogMessage = () -> String
