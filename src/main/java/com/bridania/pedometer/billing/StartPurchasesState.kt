/*
 * State for starting purchases; the defaults mean not loading, availability not yet known, and no
 * error.
 */
package com.bridania.pedometer.billing

import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult

data class StartPurchasesState(
    val isLoading: Boolean = false,
    val purchasesAvailability: FeatureAvailabilityResult? = null,
    val error: Throwable? = null
)
