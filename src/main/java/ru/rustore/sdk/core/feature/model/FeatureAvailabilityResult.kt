package ru.rustore.sdk.core.feature.model

import ru.rustore.sdk.core.exception.RuStoreException

/** Whether a feature of the store (such as purchases) can be used now. */
sealed class FeatureAvailabilityResult {
    /**
     * A single instance, so callers match it with `is` or compare it by identity.
     */
    object Available : FeatureAvailabilityResult()

    /** The feature can't be used; [cause] says why. */
    data class Unavailable(val cause: RuStoreException) : FeatureAvailabilityResult()
}
