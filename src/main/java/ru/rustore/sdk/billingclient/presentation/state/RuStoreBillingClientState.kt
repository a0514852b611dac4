package ru.rustore.sdk.billingclient.presentation.state

import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult

/** What the billing client's activity shows: the check running, or its result. */
internal sealed class RuStoreBillingClientState {
    /**
     * This is a single shared object, so every loading state is the same instance.
     */
    object Loading : RuStoreBillingClientState()

    data class PurchaseAvailability(val availability: PurchaseAvailabilityResult) : RuStoreBillingClientState()
}
