package ru.melrano.sdakit.paylibsdk.client

import ru.melrano.sdakit.payliblogging.api.logging.ExternalPaylibLoggerFactory
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingDependencies

/** The logging module's dependencies: the host's logger factory, while debug logging is on. */
internal class PaylibLoggingDependenciesImpl(
    loggerFactory: ExternalPaylibLoggerFactory?,
    debugLogEnabled: Boolean,
) : PaylibLoggingDependencies {
    /**
     * With debug logging off, the host factory is replaced by null, so the host receives no logs.
     * A null factory stays null.
     */
    override val externalPaylibLoggerFactory: ExternalPaylibLoggerFactory? = loggerFactory?.takeIf { debugLogEnabled }
}
