package ru.melrano.sdakit.payliblogging.api.di

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory

/**
 * What the logging module hands to the others.
 */
public interface PaylibLoggingTools {
    /**
     * The single factory other modules take their loggers from.
     */
    public val loggerFactory: PaylibLoggerFactory
}
