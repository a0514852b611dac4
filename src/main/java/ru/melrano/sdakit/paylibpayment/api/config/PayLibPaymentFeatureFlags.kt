package ru.melrano.sdakit.paylibpayment.api.config

public interface PayLibPaymentFeatureFlags {

    public fun isSslPinningEnabled()

    public fun isUseChannelAndAuthConnector()

    /**
     * Returns a nullable Boolean, so callers must handle null as well as true and false.
     */
    public fun isTracingEnabled(): Boolean?

}
