/*
 * Reports whether purchases are available by reading the user id from the profile bundle and then
 * requesting a pay token on the IO dispatcher; any exception from either step becomes Unavailable.
 */
package ru.rustore.sdk.billingclient.data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult
import ru.rustore.sdk.core.user.UserProfileProvider

internal class CheckPurchasesAvailabilityUseCase(
    private val payTokenProvider: PayTokenProvider,
    private val userProfileProvider: UserProfileProvider,
    private val context: Context,
    private val applicationId: String
) {
    suspend fun invoke(): PurchaseAvailabilityResult = try {
        // Bundle.getLong yields 0 when the key is absent, so a missing id does not throw.
        val userId = userProfileProvider.getUserProfile(context, applicationId).getOrThrow().bundle.getLong("userId")
        withContext(Dispatchers.IO) {
            // The token is discarded; only success or failure decides the result.
            payTokenProvider.getPayToken(context, true, applicationId)
        }
        PurchaseAvailabilityResult.Available(userId)
    } catch (e: Throwable) {
        PurchaseAvailabilityResult.Unavailable(e)
    }
}
