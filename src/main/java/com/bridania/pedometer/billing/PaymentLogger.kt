/*
 * Adapts the billing SDK's ExternalPaymentLogger to Android Log, sending d, e, i, v and w to the
 * matching Log method under one fixed tag.
 */
package com.bridania.pedometer.billing

import android.util.Log
import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLogger

class PaymentLogger: ExternalPaymentLogger {
    private val tag = "bla"

    override fun d(e: Throwable?, message: () -> String) {
        // The message lambda runs on every call, whatever level the device logs at.
        Log.d(tag, message.invoke(), e)
    }

    override fun e(e: Throwable?, message: () -> String) {
        Log.e(tag, message.invoke(), e)
    }

    override fun i(e: Throwable?, message: () -> String) {
        Log.i(tag, message.invoke(), e)
    }

    override fun v(e: Throwable?, message: () -> String) {
        Log.v(tag, message.invoke(), e)
    }

    override fun w(e: Throwable?, message: () -> String) {
        Log.w(tag, message.invoke(), e)
    }
}
