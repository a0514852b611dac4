/*
 * Common exception base for the library that passes the message and cause unchanged to Exception.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity.error

open class PaylibException(message: String?, cause: Throwable?) : Exception(message, cause)
