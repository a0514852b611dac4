/*
 * Error payload; the no-argument constructor sets empty strings and code zero.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity

public data class ErrorModel(

    /** Message */
    val userMessage: String,

    val description: String,

    val code: Int

) {

    public constructor() : this("", "", 0)
}
