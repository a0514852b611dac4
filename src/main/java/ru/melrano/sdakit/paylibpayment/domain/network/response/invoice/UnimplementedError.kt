package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

/** Thrown for an operation this code does not support. */
internal class UnimplementedError(message: String) : Error(message)
