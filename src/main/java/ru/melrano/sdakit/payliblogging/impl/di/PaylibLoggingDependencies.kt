package ru.melrano.sdakit.payliblogging.impl.di

import ru.melrano.sdakit.payliblogging.api.logging.ExternalPaylibLoggerFactory

/**
 * Feature dependencies
 */
interface PaylibLoggingDependencies {

    /**
     * Feature use ExternalPaylibLoggerFactory like a parameter to create an internal logger.
     */
    val externalPaylibLoggerFactory: ExternalPaylibLoggerFactory?
}
