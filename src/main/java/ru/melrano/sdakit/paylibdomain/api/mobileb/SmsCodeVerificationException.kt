package ru.melrano.sdakit.paylibdomain.api.mobileb

import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ExtraParams

/**
 * A custom throwable returned in cases when one-time password confirmation is required.
 *
 * @property extraParams additional options for further customization.
 * */
public data class SmsCodeVerificationException(val extraParams: ExtraParams) : Throwable() {
    /**
     * The generated data-class toString is replaced, so this string (with the "data=" label over
     * extraParams) is what logs and messages show.
     */
    override fun toString(): String = "SmsCodeVerificationException(data=$extraParams)"
}
