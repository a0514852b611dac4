package ru.melrano.sdakit.paylibpayment.api.domain

/**
 * Tells the backend which client pays: sent with the device info of a payment.
 */
public interface PaylibClientInfoProvider {
    /**
     * Both are nullable; callers must handle a missing channel or connector.
     */
    public val channel: String?
    public val authConnector: String?
}
