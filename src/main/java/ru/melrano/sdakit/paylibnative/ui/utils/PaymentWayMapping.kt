/*
 * Declares an empty singleton with no members.
 */
package ru.melrano.sdakit.paylibnative.ui.utils

object PaymentWayMapping
