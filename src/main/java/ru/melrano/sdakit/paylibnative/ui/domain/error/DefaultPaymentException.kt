package ru.melrano.sdakit.paylibnative.ui.domain.error

/** The payment ended in a state the sheet has no better message for. */
internal object DefaultPaymentException : RuntimeException()
