package ru.melrano.sdakit.paylibdomain.api.entity

/**
 * Result the SberPay app reports in its return deeplink; [resultCode] is the finish code it stands
 * for (1 success, 2 closed by user, 3 form error).
 */
public enum class SberPayState(public val resultCode: Int) {
    Success(1),
    Cancelled(2),
    ErrorAuth(3),
    /**
     * The three error states share code 3; the code alone can't tell them apart.
     */
    ErrorPayment(3),
    InternalFailed(3)
}
