package ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult

/** What a bank app's return reports about the payment. */
internal enum class Code { SUCCESS, CANCELED_BY_USER, WRONG_PAYMENT_STATUS, WRONG_DEEPLINK, UNKNOWN_ERROR }

/** How the deeplink result screen ends the payment. */
internal enum class FinishCode { SUCCESS, CANCELED, ERROR, UNKNOWN, TIMEOUT }
