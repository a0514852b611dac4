package ru.melrano.sdakit.paylibnative.ui.utils

/**
 * Supplies text on demand.
 */
internal interface TextProvider {

    val text: String
}
