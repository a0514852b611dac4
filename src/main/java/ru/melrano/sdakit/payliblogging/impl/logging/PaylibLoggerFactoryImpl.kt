package ru.melrano.sdakit.payliblogging.impl.logging

import ru.melrano.sdakit.payliblogging.api.logging.ExternalPaylibLoggerFactory
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory

/**
 * Internal implementation of [PaylibLoggerFactory]. Cannot be accessed directly by other modules.
 * External [ExternalPaylibLoggerFactory] helps to create a new [PaylibLogger].
 * [PaylibLoggerFactoryImpl] wraps external loggers.
 */
internal class PaylibLoggerFactoryImpl(
    private val externalFactory: ExternalPaylibLoggerFactory?
) : PaylibLoggerFactory {

    override fun get(name: String): PaylibLoggerImpl {
        // A null external factory yields a PaylibLoggerImpl with a null externalLogger, so every
        // logging call on it does nothing.
        return PaylibLoggerImpl(externalFactory?.create(name))
    }
}
