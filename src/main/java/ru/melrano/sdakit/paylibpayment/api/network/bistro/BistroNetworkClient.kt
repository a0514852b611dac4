/*
 * Declares the bank-list request, which returns a BaseResponse and is declared to throw
 * PaylibException on failure.
 */
package ru.melrano.sdakit.paylibpayment.api.network.bistro

import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PaylibException
import ru.melrano.sdakit.paylibpayment.api.network.response.BaseResponse

public interface BistroNetworkClient {

    /**
     * Requests the list of banks
     */
    @Throws(PaylibException::class)
    public fun getBanksList(): BaseResponse
}
