/*
 * Exposes feature switches as methods; the tracing switch returns a nullable Boolean, so callers
 * must handle null.
 */
package ru.melrano.sdakit.paylibpayment.api.config

public interface PayLibPaymentFeatureFlags {

    public fun isSslPinningEnabled(): Boolean

    public fun isUseChannelAndAuthConnector(): Boolean

    public fun isTracingEnabled(): Boolean?

}
