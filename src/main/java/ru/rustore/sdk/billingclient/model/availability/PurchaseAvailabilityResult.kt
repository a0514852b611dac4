/*
 * Models whether purchasing is possible as a parcelable sealed result: Available with an optional
 * user id, or Unavailable holding the failure cause.
 */
package ru.rustore.sdk.billingclient.model.availability

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
sealed class PurchaseAvailabilityResult: Parcelable {

    @Parcelize
    data class Available(
        val userId: Long?,
    ) : PurchaseAvailabilityResult()

    @Parcelize
    data class Unavailable(val cause: Throwable) : PurchaseAvailabilityResult()
}
