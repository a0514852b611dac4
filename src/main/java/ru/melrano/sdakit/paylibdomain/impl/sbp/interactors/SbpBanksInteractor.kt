/*
 * Loads the bank list from the network client on the IO dispatcher and returns its banks wrapped
 * in a Result.
 */
package ru.melrano.sdakit.paylibdomain.impl.sbp.interactors

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.melrano.sdakit.paylibdomain.api.entity.SbpBankInfo
import ru.melrano.sdakit.paylibdomain.api.sbp.interactors.BanksInteractor
import ru.melrano.sdakit.paylibpayment.api.network.bistro.BistroNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.response.bistro.BanksListResponse
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

/** The banks of the SBP list, from the backend. */
internal class SbpBanksInteractor(
    private val bistroNetworkClient: BistroNetworkClient,
    private val dispatchers: CoroutineDispatchers,
    private val context: Context,
    private val json: Json
) : BanksInteractor {

    /**
     * runCatching turns any failure into a failed Result instead of a throw, including a network
     * error or a response that isn't a BanksListResponse, since the cast then throws
     * ClassCastException.
     */
    override suspend fun getSbpBanks(): Result<List<SbpBankInfo>> = runCatching {
        // withContext moves the network call off the caller's thread, and the banks are returned
        // as the response holds them.
        withContext(dispatchers.io) { (bistroNetworkClient.getBanksList() as BanksListResponse).banks }
    }
}
