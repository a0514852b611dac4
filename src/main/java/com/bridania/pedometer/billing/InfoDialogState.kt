/*
 * Pairs a dialog title's resource id with its message text.
 */
package com.bridania.pedometer.billing

data class InfoDialogState(
    val titleRes: Int,
    val message: String
)
