package ru.melrano.sdakit.paylibnative.ui.domain

/** Whether a payment started from a screen is running. */
internal enum class PaymentStatus { Idle, Loading }
