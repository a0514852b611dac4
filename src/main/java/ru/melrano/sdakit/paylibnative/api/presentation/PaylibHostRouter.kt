package ru.melrano.sdakit.paylibnative.api.presentation

/**
 * The host's own navigation, told when the payment sheet closes.
 */
interface PaylibHostRouter {
    /**
     * Carries no finish code; it only tells the host the sheet is gone.
     */
    fun onPaylibClosed()
}
