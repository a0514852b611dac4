/*
 * Lets network code request a JSON string format by its own type.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.json

import kotlinx.serialization.StringFormat

public interface JsonStringFormat : StringFormat
