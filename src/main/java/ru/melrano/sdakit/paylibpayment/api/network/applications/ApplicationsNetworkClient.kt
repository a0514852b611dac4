package ru.melrano.sdakit.paylibpayment.api.network.applications

import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse

/**
 * Client for application purchase calls; both methods return the raw BaseResponse for the caller
 * to interpret.
 */
public interface ApplicationsNetworkClient {

    /**
     * Request to buy the application
     */
    public fun buyApplication(applicationCode: String?, developerPayload: String?): BaseResponse

    /**
     * Request for purchase info by id
     */
    public fun getApplicationPurchaseInfo(
        purchaseId: String?,
        invoiceId: Int?
    ): BaseResponse
}
