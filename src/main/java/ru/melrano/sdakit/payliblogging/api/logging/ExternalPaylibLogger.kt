package ru.melrano.sdakit.payliblogging.api.logging


/**
 * Interface for external logger translates calling lambda to external logger
 */
interface ExternalPaylibLogger {

    /**
     * Send debug log to external system
     * @param throwable - throwable for crash log
     * @param message - lambda to send log
     */
    fun d(throwable: Throwable?, message: () -> String)

    /**
     * Send verbose log to external system
     * @param throwable - throwable for crash log
     * @param message - lambda to send log
     */
    fun v(throwable: Throwable?, message: () -> String)

    /**
     * Send info log to external system
     * @param throwable - throwable for crash log
     * @param message - lambda to send log
     */
    fun i(throwable: Throwable?, message: () -> String)

    /**
     * Send warning log to external system
     * @param throwable - throwable for crash log
     * @param message - details to send log
     */
    fun w(throwable: Throwable?, message: LogMessage)

    /**
     * Send error log to external system
     * @param throwable - throwable for crash log
     * @param message - lambda to send log
     */
    fun e(throwable: Throwable?, message: () -> String)
}
