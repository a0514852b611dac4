package ru.melrano.sdakit.paylibdomain.api.config

/**
 * The Paylib feature flags
 */
public interface PaylibDomainFeatureFlags {

    /**
     * Whether the invoice's executed status is checked.
     */
    public fun isCheckInvoiceExecutedStatusEnabled(): Boolean
}
