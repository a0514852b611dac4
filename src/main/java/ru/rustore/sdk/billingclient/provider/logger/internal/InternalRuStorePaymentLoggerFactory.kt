/*
 * Bridges the payment SDK's logging interface to the app's logger. For each module tag the SDK
 * asks for, create gets a logger from the app's factory and wraps it. The SDK therefore always
 * receives a non-null logger, even when the app's factory returns none.
 */
package ru.rustore.sdk.billingclient.provider.logger.internal

import ru.melrano.sdakit.payliblogging.api.logging.LogMessage
import ru.melrano.sdakit.payliblogging.api.logging.ExternalPaylibLoggerFactory
import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLogger
import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLoggerFactory

/** Hands the payment SDK's log lines, per module tag, to the app's [ExternalPaymentLogger]. */
internal class InternalRuStorePaymentLoggerFactory(
    private val paymentLoggerFactory: ExternalPaymentLoggerFactory
) : ExternalPaylibLoggerFactory {

    override fun create(name: String): InternalRuStorePaymentLogger = Logger(paymentLoggerFactory.create(name))

    /**
     * With a null app logger every call does nothing, so that module's lines are dropped. Message
     * lambdas are passed on without being evaluated.
     */
    private class Logger(private val logger: ExternalPaymentLogger?) : InternalRuStorePaymentLogger {
        override fun d(throwable: Throwable?, message: () -> String) { logger?.d(throwable, message) }
        override fun v(throwable: Throwable?, message: () -> String) { logger?.v(throwable, message) }
        override fun i(throwable: Throwable?, message: () -> String) { logger?.i(throwable, message) }
        override fun w(throwable: Throwable?, message: LogMessage) { logger?.w(throwable, message) }
        override fun e(throwable: Throwable?, message: () -> String) { logger?.e(throwable, message) }
    }
}
