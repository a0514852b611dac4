package ru.melrano.sdakit.payliblogging.api.logging

import ru.melrano.sdakit.payliblogging.impl.logging.PaylibLoggerImpl

/**
 * PaylibLogger interface
 * use [d], [e], [i], [v] for logging different levels
 */
interface PaylibLogger {

    /**
     * Debug logging
     */
    fun d(message: () -> String) {
        (this as PaylibLoggerImpl).externalLogger?.d(null, message)
    }

    /**
     * Error logging
     */
    fun e(message: () -> String) {
        (this as PaylibLoggerImpl).e(null, message)
    }

    /**
     * Info logging
     */
    fun i(message: () -> String) {
        (this as PaylibLoggerImpl).externalLogger?.i(null, message)
    }

    /**
     * Verbose logging
     */
    fun v(message: () -> String) {
        (this as PaylibLoggerImpl).externalLogger?.v(null, message)
    }
}
