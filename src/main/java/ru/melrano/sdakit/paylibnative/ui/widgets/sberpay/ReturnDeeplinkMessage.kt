package ru.melrano.sdakit.paylibnative.ui.widgets.sberpay

/** The log line of the return deeplink made for the SberPay app. */
internal fun returnDeeplinkMessage(returnDeeplink: String): String = "payWithSberPay: returnDeeplink($returnDeeplink)"

/** The log line of a return deeplink that couldn't be made. */
internal fun returnDeeplinkErrorMessage(error: Throwable): String = "payWithSberPay: return deeplink error ${error.message}"
