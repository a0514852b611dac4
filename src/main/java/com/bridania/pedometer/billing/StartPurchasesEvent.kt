/*
 * Outcome of starting purchases: either the store's feature-availability result or a failure
 * carrying its throwable.
 */
package com.bridania.pedometer.billing

import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult

sealed class StartPurchasesEvent {
    data class PurchasesAvailability(val availability: FeatureAvailabilityResult) :
        StartPurchasesEvent()

    data class Error(val throwable: Throwable) : StartPurchasesEvent()
}
