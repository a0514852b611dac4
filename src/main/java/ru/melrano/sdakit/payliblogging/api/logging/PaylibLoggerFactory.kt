package ru.melrano.sdakit.payliblogging.api.logging

import ru.melrano.sdakit.payliblogging.impl.logging.PaylibLoggerImpl

/**
 * Provides an instance of [PaylibLoggerImpl] using the given logger name
 */
interface PaylibLoggerFactory {

    /**
     * Creates the [PaylibLoggerImpl] by a [name].
     * @param name the name of the required [PaylibLogger]
     */
    fun get(name: String): PaylibLoggerImpl
}
