/*
 * Holds the optional external logger that PaylibLogger's default methods reach by casting to this
 * class; when it is null, each log call does nothing.
 */
package ru.melrano.sdakit.payliblogging.impl.logging

import ru.melrano.sdakit.payliblogging.api.logging.ExternalPaylibLogger
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLogger

/**
 * Implementation of [PaylibLogger].
 */
class PaylibLoggerImpl internal constructor(
    val externalLogger: ExternalPaylibLogger?
) : PaylibLogger {

    fun e(throwable: Throwable?, message: () -> String) {
        externalLogger?.e(throwable, message)
    }
}
