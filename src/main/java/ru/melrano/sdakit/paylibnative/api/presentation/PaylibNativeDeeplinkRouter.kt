package ru.melrano.sdakit.paylibnative.api.presentation

/**
 * Takes the deeplink a bank or SberPay app returns to the host with, and finishes the payment
 * sheet with it (the sheet reopens on the payment's result).
 */
interface PaylibNativeDeeplinkRouter {
    /**
     * Takes the link as a plain string; parsing is left to the implementation.
     */
    fun finishPaylib(deeplink: String)
}
