package ru.melrano.sdakit.paylibnative.ui.domain.error

/** The sheet's state doesn't allow the step asked for. */
internal class PaylibIllegalStateException : IllegalStateException()
