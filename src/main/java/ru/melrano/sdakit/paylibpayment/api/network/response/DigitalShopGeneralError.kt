package ru.melrano.sdakit.paylibpayment.api.network.response

/**
 * One entry of a digital shop answer's error list.
 */
public data class DigitalShopGeneralError(val code: Int?, val name: String?, val description: String?)
