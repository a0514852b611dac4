package ru.melrano.sdakit.paylibnative.api.entity

/**
 * How the payment sheet ended, as reported to the host.
 */
enum class PaylibFinishCode {
    /**
     * Adding a constant breaks exhaustive when expressions in host code.
     */
    SUCCESSFUL_PAYMENT,
    CLOSED_BY_USER,
    UNHANDLED_FORM_ERROR,
    PAYMENT_TIMEOUT,
    RESULT_UNKNOWN
}
