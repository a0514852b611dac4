/*
 * Lambda yielding a fixed log message, the lazy form logger.i accepts.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.manualupdate

internal val updateDetailsLogMessage = { "updateDetails" }
