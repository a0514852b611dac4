package ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp.entity

/** No app on the device opened the bank's payment link. */
internal object BankOpenUnavailableException : RuntimeException()
