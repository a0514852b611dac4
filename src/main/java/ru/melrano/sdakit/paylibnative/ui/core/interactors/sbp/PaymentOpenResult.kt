/*
 * States a bank-app payment attempt reports: success, loading, idle, or an error with its cause.
 */
package ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp

internal sealed class PaymentOpenResult {
    object Success : PaymentOpenResult()
    object Loading : PaymentOpenResult()
    object Idle : PaymentOpenResult()

    data class Error(val error: Throwable) : PaymentOpenResult()
}
