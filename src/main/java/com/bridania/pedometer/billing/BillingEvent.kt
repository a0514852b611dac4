/*
 * Billing events to show: an error or a dialog state.
 */
package com.bridania.pedometer.billing

sealed class BillingEvent {
    data class ShowError(val error: Throwable) : BillingEvent()
    data class ShowDialog(val dialogInfo: InfoDialogState) : BillingEvent()
}
