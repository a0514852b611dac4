package ru.melrano.sdakit.paylibnative.ui.core.common

/** An error the store's backend reported. */
internal open class GmarktException(message: String) : RuntimeException(message)
