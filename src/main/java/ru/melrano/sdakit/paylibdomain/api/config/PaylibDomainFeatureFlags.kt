package ru.melrano.sdakit.paylibdomain.api.config

/**
 * The Paylib feature flags
 */
public interface PaylibDomainFeatureFlags {

    /**
     * Returns Unit, so callers get no flag value back from this call.
     */
    public fun isCheckInvoiceExecutedStatusEnabled()
}
