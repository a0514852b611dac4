package ru.melrano.sdakit.paylibnative.api.di

import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeDeeplinkRouter
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeRouter

/**
 * The payment sheet: its entry and the return from bank apps. Built by PaylibNativeComponent.
 */
interface PaylibNativeTools {
    /**
     * Starts a product payment.
     */
    val paylibNativeRouter: PaylibNativeRouter
    /**
     * Gets the deeplink the host is reopened with.
     */
    val paylibNativeDeeplinkRouter: PaylibNativeDeeplinkRouter
}
