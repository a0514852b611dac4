/*
 * Holds the mobile payment screen's state; every field defaults to null or false.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileb

internal data class MobileBViewState(
    val disclaimerText: String? = null,
    val errorText: String? = null,
    val isContinueAvailable: Boolean = false,
    val isLoading: Boolean = false
)
