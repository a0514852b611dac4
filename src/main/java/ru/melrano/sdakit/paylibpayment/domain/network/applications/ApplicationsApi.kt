package ru.melrano.sdakit.paylibpayment.domain.network.applications

/**
 * Paths of the application purchase endpoints.
 */
public class ApplicationsApi {
    /**
     * There is no leading slash, because the transport adds one after the trimmed base URL.
     */
    internal val purchasesPath = "gmarkt/v1/applications/purchases"
}
