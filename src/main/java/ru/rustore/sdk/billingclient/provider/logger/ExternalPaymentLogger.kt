package ru.rustore.sdk.billingclient.provider.logger

/** The app's logger for the billing SDK's log lines; each message is built only when called. */
interface ExternalPaymentLogger {
    /**
     * The implementation calls the message lambda only if it writes the line, which keeps
     * unwritten lines free. The throwable may be null.
     */
    fun d(e: Throwable?, message: () -> String)
    fun e(e: Throwable?, message: () -> String)
    fun i(e: Throwable?, message: () -> String)
    fun v(e: Throwable?, message: () -> String)
    fun w(e: Throwable?, message: () -> String)
}

/** Gives the app's logger for the SDK part with the given tag; null logs nothing for it. */
fun interface ExternalPaymentLoggerFactory {
    fun create(tag: String): ExternalPaymentLogger?
}
