/*
 * Declares an empty internal class with no members or constructor parameters.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm

internal class MobileConfirmationPlaceholder
